/*
 * Offers two ways past a limit, buying or watching an ad, and hands the chosen action to a
 * caller-supplied listener before closing. It also holds helpers for a lazily built loading
 * progress dialog. It overrides dismiss so that a countdown timer, if one has been set, is
 * cancelled whenever the dialog closes.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogLimitPrinterBinding;

public class LimitPrinterDialog extends Dialog {

    public interface OnClickListener {
        void actionBuyNow();

        void actionWatchAds();
    }

    private DialogLimitPrinterBinding binding;

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    /**
     * Cancelled in dismiss when it is non-null, so a pending countdown does not keep running after
     * the dialog closes.
     */
    private CountDownTimer mCountDownTimerLoadAds;

    /**
     * Created on the first showProgressDialog call and reused on later calls.
     */
    private ProgressDialog mProgressDialog;

    public LimitPrinterDialog(Activity activity, final OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);

        this.mActivity = activity;
        mOnClickListener = onClickListener;
    }

    /**
     * Does nothing if the progress dialog was never created or is not currently showing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * On the first call, builds an indeterminate, non-cancellable progress dialog with the
     * loading-ads message. Every call then shows that same instance.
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

    /**
     * Both handlers call the listener before dismiss. dismiss is the overridden version here, so
     * any timer is also cancelled.
     */
    public void clickBtn() {
        binding.btnWatchAds.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionWatchAds();
            }

            dismiss();
        });
        binding.btnBuyNow.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionBuyNow();
            }

            dismiss();
        });

    }

    /**
     * Dialog.cancel also ends in dismiss, so a back press and a button tap both cancel the timer
     * before the window goes away.
     */
    @Override
    public void dismiss() {
        if (mCountDownTimerLoadAds != null) {
            mCountDownTimerLoadAds.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogLimitPrinterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCancelable(true);

        clickBtn();
    }


}
