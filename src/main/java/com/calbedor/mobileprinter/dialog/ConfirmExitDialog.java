/*
 * Asks the user to confirm leaving, forwarding the yes and no taps to a caller-supplied listener
 * and closing itself after either. The buttons are wired from onCreate once the layout is
 * inflated. Because the dialog is cancelable, back presses and outside taps also close it, and in
 * this code those paths do not call the listener.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogExitBinding;

public class ConfirmExitDialog extends Dialog {

    public interface OnClickListener {
        void actionExit();

        void actionCancel();
    }

    private DialogExitBinding binding;

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;

    public ConfirmExitDialog(Activity activity, final OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);

        this.mActivity = activity;
        mOnClickListener = onClickListener;
    }


    /**
     * Both handlers run on ripple completion, so the animation plays out before anything happens.
     * The listener is called before dismiss, and a null listener just closes the dialog.
     */
    public void clickBtn() {
        binding.btnYes.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionExit();
            }

            dismiss();
        });
        binding.btnNo.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionCancel();
            }

            dismiss();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCancelable(true);

        clickBtn();
    }


}
