/*
 * Asks the user to watch a rewarded ad. When ads are enabled, it preloads one on creation if none
 * is ready. If an ad is ready when btnYes is tapped, it calls actionWatchAds and dismisses.
 * Otherwise it shows a progress dialog, requests an ad and polls every second for up to 20
 * seconds. The dismiss override sets the open-ads flag and cancels the polling timer on every
 * close path, including back, since cancel goes through dismiss.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

import androidx.annotation.NonNull;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogWatchAdsBinding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;

public class WatchAdsDialog extends Dialog {
    private DialogWatchAdsBinding binding ;
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    /**
     * Created once on first use and reused for later waits.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Kept in a field so dismiss can stop polling after the dialog closes.
     */
    private CountDownTimer mCountDownTimerLoadAds;

    public interface OnClickListener {
        void actionWatchAds();
        void actionCancel();
    }

    public WatchAdsDialog(@NonNull Activity context, OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.mActivity = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogWatchAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("reward_page", "dialog");
        setCancelable(true);
        // Loading starts early only when ads are enabled and no reward ad is ready yet. This gives
        // a later tap a chance to succeed immediately.
        if (PageMultiDexApplication.isShowAds() && (!AdmobHelper.getInstance().canShowReward())) {
            AdmobHelper.getInstance().loadReward(mActivity);
        }
        clickBtn();
    }
    @Override
    public void dismiss() {
        // Runs before the timer is cancelled and before the window goes away.
        PageMultiDexApplication.setOpenAds(true);
        if (mCountDownTimerLoadAds != null) {
            mCountDownTimerLoadAds.cancel();
        }
        super.dismiss();
    }

    public void clickBtn() {
        binding.btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // An ad that is already ready skips the wait entirely. The click is logged only
                // when a listener is set.
                if (AdmobHelper.getInstance().canShowReward()) {
                    if (mOnClickListener != null) {
                        mOnClickListener.actionWatchAds();
                        FirebaseUtil.logEventSelectButton("reward_page", "screen", "btn_unlock_item_click");
                    }
                    dismiss();
                } else {
                    startCountDownLoadAds();
                }
            }
        });
    }

    /**
     * Starts a fresh load on each call and replaces mCountDownTimerLoadAds with a new timer.
     */
    private void startCountDownLoadAds() {
        showProgressDialog();
        AdmobHelper.getInstance().loadReward(mActivity);

        // Poll once per second for up to 20 seconds until the reward ad is ready
        mCountDownTimerLoadAds = new CountDownTimer(20000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, if the ad becomes ready 7 seconds in, the next tick hides the
                // progress, fires actionWatchAds and closes the dialog, and no later ticks run.
                if (AdmobHelper.getInstance().canShowReward()) {
                    hideProgressDialog();
                    if (mOnClickListener != null) {
                        mOnClickListener.actionWatchAds();
                    }
                    dismiss();
                    // dismiss already cancels the timer through the field, and cancel stops this
                    // instance directly as well.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // After 20 seconds without an ad, only the progress is hidden. The dialog stays
                // open, so the user can tap again to retry.
                hideProgressDialog();
            }
        }.start();
    }

    private void showProgressDialog() {
        if (mProgressDialog == null){
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage(mActivity.getString(R.string.loading_ads_please_wait));
            mProgressDialog.setIndeterminate(true);
            // The wait cannot be cancelled, so it ends only when the ad arrives or the timer
            // finishes.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }
    private void hideProgressDialog() {
        // Guarding on isShowing lets onTick and onFinish call this even when no progress dialog is
        // on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

}
