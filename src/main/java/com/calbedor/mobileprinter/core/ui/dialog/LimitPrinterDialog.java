/*
 * Offers two ways past a printing limit, watching an ad or buying, and reports the choice to a
 * listener. onCreate inflates the layout and then wires both buttons through clickBtn, which needs
 * the binding. dismiss is overridden to cancel the ad-load countdown timer, if one was set, before
 * closing. A lazily built progress dialog can be shown and hidden around ad loading.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogLimitPrinterBinding;

public class LimitPrinterDialog extends Dialog {

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    private DialogLimitPrinterBinding binding;
    private CountDownTimer mCountDownTimerLoadAds;
    private ProgressDialog mProgressDialog;

    public LimitPrinterDialog(Activity activity, OnClickListener listener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = listener;
    }

    /**
     * Dismisses the progress dialog only when it exists and is showing, so calling this twice, or
     * before showing, does nothing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Built once on first use and reused afterwards. It is indeterminate and not cancelable, so it
     * stays up until hideProgressDialog runs.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage(mActivity.getString(R.string.loading_ads_please_wait));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void clickBtn() {
        binding.btnWatchAds.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Either button notifies the listener, if one is set, and then closes through the
                // overridden dismiss.
                if (mOnClickListener != null) {
                    mOnClickListener.actionWatchAds();
                }
                dismiss();
            }
        });
        binding.btnBuyNow.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.actionBuyNow();
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Cancelling the timer keeps its callbacks from firing after the dialog is gone.
        if (mCountDownTimerLoadAds != null) {
            mCountDownTimerLoadAds.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogLimitPrinterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setCancelable(true);
        clickBtn();
    }

    public interface OnClickListener {
        void actionWatchAds();

        void actionBuyNow();
    }
}
