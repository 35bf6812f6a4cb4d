package com.galtano.bqsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.galtano.bqsdk.R;
import com.galtano.bqsdk.databinding.BgsdkDialogLoadingBinding;

import java.util.Objects;

/**
 * Fixed-size, non-cancelable loading dialog using the DialogTheme style.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
    }

    /**
     * Accepts a message but shows nothing; the layout text is unchanged.
     */
    public void setMessage(String message) {

    }

    public BgsdkDialogLoadingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BgsdkDialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        binding.lottie.playAnimation();
        // 200dp square
        int size = (int) (200 * getContext().getResources().getDisplayMetrics().density);
        Objects.requireNonNull(getWindow()).setLayout(size, size);
    }


}
