/*
 * Asks the user to confirm leaving. btnYes calls actionExit and btnNo calls actionCancel, and each
 * then dismisses the dialog. Either callback runs while the dialog is still showing, since dismiss
 * comes afterwards.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogExitBinding;

public class ConfirmExitDialog extends Dialog {
    private DialogExitBinding binding ;
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;

    public interface OnClickListener {
        void actionExit();
        void actionCancel();
    }

    /**
     * The Activity is stored but not used by the code shown. The listener may be null.
     */
    public ConfirmExitDialog(@NonNull Activity context, OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.mActivity = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Back or cancel closes the dialog without calling actionExit or actionCancel.
        setCancelable(true);
        // The handlers need binding, so they are attached only after the layout is inflated.
        clickBtn();
    }

    public void clickBtn() {
        binding.btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.actionExit();
                }
                dismiss();
            }
        });
        binding.btnNo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.actionCancel();
                }
                dismiss();
            }
        });

    }
}
