/*
 * Confirms a delete action: OK runs the supplied callback and then closes, while cancel only
 * closes.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogDeleteBinding;

public class DeleteDialog extends Dialog {
    private DialogDeleteBinding binding;

    private final OnDeleteClick onDeleteClick;

    public DeleteDialog(@NonNull Activity activity, OnDeleteClick onDeleteClick) {
        super(activity, R.style.DialogTheme);
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDeleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Cancel dismisses without telling the caller anything.
        binding.cancelButton.setOnClickListener(view ->
                dismiss());
        // The callback runs before dismiss and is called without a null check, so the
        // constructor's onDeleteClick must be non-null.
        binding.okButton.setOnClickListener(view -> {
            onDeleteClick.onOkClick();
            dismiss();
        });

    }

    public interface OnDeleteClick {
        void onOkClick();
    }
}
