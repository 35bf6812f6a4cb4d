/*
 * Shows a yes/no exit confirmation dialog and reports the choice to an optional listener. Each
 * button's click registers a ripple-complete listener. When the ripple ends, that listener calls
 * actionExit or actionCancel if a listener was given, and dismisses the dialog either way.
 */
package com.calbedor.mobileprinter.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

//confirm exit dialog
public class ConfirmExitDialog extends Dialog {
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;

    @BindView(R.id.btnYes)
    RippleView btnYes;

    @BindView(R.id.btnNo)
    RippleView btnNo;

    /**
     * The listener may be null; both buttons then simply dismiss.
     */
    public ConfirmExitDialog(Activity activity, OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        setContentView(view);

        setCancelable(true);
        // Fills btnYes and btnNo and hooks up the @OnClick methods, which dereference those
        // fields.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btnYes)
    public void btnYesClicked() {
        btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.actionExit();
                }
                dismiss();
            }
        });
    }

    @OnClick(R.id.btnNo)
    public void btnNoClicked() {
        btnNo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.actionCancel();
                }
                dismiss();
            }
        });
    }

    /**
     * actionExit is called only from the yes button and actionCancel only from the no button.
     * Cancelling the dialog with back, which setCancelable(true) allows, calls neither.
     */
    public interface OnClickListener {
        void actionExit();

        void actionCancel();
    }
}
