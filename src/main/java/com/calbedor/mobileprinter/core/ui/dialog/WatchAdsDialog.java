/*
 * Offers the user the option to watch an ad and forwards that choice to a listener. onCreate
 * inflates the layout and wires the single yes button through clickBtn, which depends on the
 * binding. dismiss is overridden to cancel the ad-load countdown timer, when one is set, before
 * the dialog closes. A loading dialog from the ads library is built lazily and shown or hidden
 * through two private helpers.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

import com.andexert.library.RippleView;
import com.galtano.bqsdk.dialog.LoadingAdsDialog;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogWatchAdsBinding;

public class WatchAdsDialog extends Dialog {

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    private DialogWatchAdsBinding binding;
    private CountDownTimer mCountDownTimerLoadAds;
    private LoadingAdsDialog mProgressDialog;

    public WatchAdsDialog(Activity activity, OnClickListener listener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = listener;
    }

    /**
     * Closes the loading dialog only when it exists and is showing, so repeated calls do nothing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Built once on first use and reused on later calls. Because the user can't cancel it,
     * hideProgressDialog must close it.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingAdsDialog(mActivity);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void clickBtn() {
        binding.btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Only the watch choice reaches the listener; closing the dialog with back calls
                // no listener method.
                if (mOnClickListener != null)
                    mOnClickListener.actionWatchAds();
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Cancelling here stops the countdown's callbacks from running after the dialog has
        // closed.
        if (mCountDownTimerLoadAds != null) {
            mCountDownTimerLoadAds.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogWatchAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setCancelable(true);
        clickBtn();
    }

    public interface OnClickListener {
        void actionWatchAds();

        void actionCancel();
    }
}
