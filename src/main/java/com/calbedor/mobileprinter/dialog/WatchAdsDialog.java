/*
 * Offers the user a choice to watch ads; when the confirm ripple finishes, it calls the listener's
 * actionWatchAds and closes. onCreate inflates the layout and then wires the button, so the
 * binding exists before clickBtn uses it. dismiss cancels a load-ads timer if one was set. A
 * lazily built, non-cancelable loading dialog can be shown and hidden around ad loading.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.andexert.library.RippleView;
import com.galtano.bqsdk.dialog.LoadingAdsDialog;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogWatchAdsBinding;

public class WatchAdsDialog extends Dialog {
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    private CountDownTimer mCountDownTimerLoadAds;
    private DialogWatchAdsBinding binding;
    private LoadingAdsDialog mProgressDialog;

    public WatchAdsDialog(Activity activity, OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Static accessor the anonymous ripple listener uses to reach the callback; the constructor
     * does not check it, so it may return null.
     */
    public static OnClickListener getOnClickListener(WatchAdsDialog dialog) {
        return dialog.mOnClickListener;
    }

    private void hideProgressDialog() {
        LoadingAdsDialog loadingAdsDialog = this.mProgressDialog;
        if (loadingAdsDialog != null && loadingAdsDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
    }

    /**
     * Creates the loading dialog on first use and reuses that instance afterwards;
     * setCancelable(false) stops the back key from closing it.
     */
    private void showProgressDialog() {
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new LoadingAdsDialog(this.mActivity);
            this.mProgressDialog.setCancelable(false);
        }
        this.mProgressDialog.show();
    }

    /**
     * Acts when the ripple animation completes rather than on the raw tap. A null listener skips
     * the callback, but the dialog still dismisses. It needs binding from onCreate, or it throws.
     */
    public void clickBtn() {
        binding.btnYes.setOnRippleCompleteListener(new RippleView.c() {
            public void onComplete(RippleView rippleView) {
                if (WatchAdsDialog.getOnClickListener(WatchAdsDialog.this) != null) {
                    WatchAdsDialog.getOnClickListener(WatchAdsDialog.this).actionWatchAds();
                }
                WatchAdsDialog.this.dismiss();
            }
        });
    }

    /**
     * Cancels any pending timer before the dialog goes away, so the timer cannot fire against a
     * dismissed dialog.
     */
    public void dismiss() {
        CountDownTimer countDownTimer = this.mCountDownTimerLoadAds;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this step
        // must stay ahead of the inflate.
        requestWindowFeature(1);
        binding = DialogWatchAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        clickBtn();
    }


    /**
     * Host callbacks; this class only invokes actionWatchAds.
     */
    public interface OnClickListener {
        void actionCancel();

        void actionWatchAds();
    }
}
