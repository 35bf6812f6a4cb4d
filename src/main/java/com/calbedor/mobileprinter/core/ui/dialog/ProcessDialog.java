/*
 * Shows a non-cancelable loading dialog that plays an animation and displays one of two labels
 * chosen by caseText.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogProcessLoadingBinding;

public class ProcessDialog extends Dialog {

    DialogProcessLoadingBinding binding;
    CountDownTimer countDownTimer;
    /**
     * A value of 1 selects the saving label; any other value, such as 0 or 2, shows the loading
     * label.
     */
    int caseText;

    public ProcessDialog(Activity mActivity, int caseText) {
        super(mActivity, R.style.DialogTheme);
        this.caseText = caseText;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogProcessLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The user can't close it with back, so the caller has to dismiss it when the work ends.
        setCancelable(false);
        if (caseText == 1) {
            binding.text.setText(R.string.saving);
        } else {
            binding.text.setText(R.string.loading);
        }
        binding.lottie.playAnimation();

    }
}
