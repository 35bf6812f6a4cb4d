/*
 * Asks the user to confirm leaving and reports exit or cancel to a listener. onCreate inflates the
 * view binding first and then calls clickBtn, which needs that binding to attach handlers to both
 * buttons.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogExitBinding;

public class ConfirmExitDialog extends Dialog {

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    private DialogExitBinding binding;

    public ConfirmExitDialog(Activity activity, OnClickListener listener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = listener;
    }

    /**
     * Each handler runs on ripple completion. It notifies the listener first and then dismisses. A
     * null listener is skipped, so the dialog still closes.
     */
    public void clickBtn() {
        binding.btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null)
                    mOnClickListener.actionExit();
                dismiss();
            }
        });
        binding.btnNo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null)
                    mOnClickListener.actionCancel();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A back press can close the dialog without calling either listener method.
        this.setCancelable(true);
        clickBtn();
    }

    public interface OnClickListener {
        void actionExit();

        void actionCancel();
    }
}
