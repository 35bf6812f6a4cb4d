/*
 * Offers a lifetime ad-removal purchase. On creation it logs a screen view, shows the stored
 * lifetime price and applies Utils.translate to ivMove. btnYes calls onActionPurchase and then
 * dismisses.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogBillingRemoveAdsBinding;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.Utils;

public class BillingRemoveAdsDialog extends Dialog {
    private DialogBillingRemoveAdsBinding binding;
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onActionPurchase();
        void onActionCancel();
    }

    public BillingRemoveAdsDialog(@NonNull Activity context, OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.mActivity = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogBillingRemoveAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The screen view is logged on each creation, before any user action.
        FirebaseUtil.logEventScreenView("REWARD_ADS_ID", "dialog");
        // Back or cancel closes the dialog without calling either listener method.
        setCancelable(true);
        // The price text comes from the preference manager each time the dialog is created, so it
        // shows whatever price was last stored there.
        binding.tvLifetimePrice.setText(PageMultiDexApplication.getPrefManager().getLifetimeRemoveSkuPrice());
        Utils.translate(binding.ivMove);
        btnYesClicked();
    }

    public void btnYesClicked() {
        binding.btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The listener is optional. Without it, the button only closes the dialog.
                if (mOnClickListener != null) {
                    mOnClickListener.onActionPurchase();
                }
                dismiss();
            }
        });
    }
}
