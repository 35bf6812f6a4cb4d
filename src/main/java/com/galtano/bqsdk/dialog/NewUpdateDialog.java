/*
 * Dialog styled with R.style.DialogTheme that shows the new-update layout and passes a tap on its
 * update button to the listener given at construction.
 */
package com.galtano.bqsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galtano.bqsdk.R;
import com.galtano.bqsdk.databinding.BgsdkDialogNewUpdateBinding;

public class NewUpdateDialog extends Dialog {
    private BgsdkDialogNewUpdateBinding binding;
    private final OnUpdateNowListener listener;

    public interface OnUpdateNowListener {
        void onUpdateNowClick();
    }

    public NewUpdateDialog( @NonNull Context context, OnUpdateNowListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BgsdkDialogNewUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog closes first and then the listener runs; the listener is called without a
        // null check, so it must be non-null.
        binding.updateNowButton.setOnClickListener(view -> {
            dismiss();
            listener.onUpdateNowClick();
        });
    }
}
