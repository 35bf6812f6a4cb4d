/*
 * A non-cancellable loading dialog with a Lottie animation and a single line of text. The text is
 * chosen in onCreate: caseText 1 shows the saving string and any other value shows the loading
 * string. A message given through setMessage overrides both.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogProcessLoadingBinding;

public class ProcessDialog extends Dialog {

    DialogProcessLoadingBinding binding;

    /**
     * The value 1 selects the saving text. Anything else, including the 0 passed by the
     * one-argument constructor, selects the loading text.
     */
    int caseText;
    CountDownTimer countDownTimer;

    public ProcessDialog(Activity activity, int caseText) {
        super(activity, R.style.DialogTheme);
        this.caseText = caseText;

    }

    /**
     * For a caller that sets its own text with setMessage.
     */
    public ProcessDialog(Activity activity) {
        this(activity, 0);
    }

    /**
     * Set by setMessage; when non-null it replaces the caseText text.
     */
    String message;

    /**
     * Can be called before or after the dialog is shown. Before onCreate it only stores the
     * message, which onCreate applies later; afterwards it also updates the visible text.
     */
    public void setMessage(String message) {
        this.message = message;
        if (binding != null) {
            binding.text.setText(message);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogProcessLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCancelable(false);

        if (caseText == 1) {
            binding.text.setText(R.string.saving);
        } else {
            binding.text.setText(R.string.loading);
        }
        // Applied after the caseText choice so that a stored message takes precedence.
        if (message != null) {
            binding.text.setText(message);
        }
        // The animation starts only when the dialog is created, so it plays from the first time
        // the dialog appears.
        binding.lottie.playAnimation();


    }
}
