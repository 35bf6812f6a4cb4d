/*
 * Shows a remove-ads purchase prompt with a lifetime price and reports the purchase choice to a
 * listener. The constructor only stores the activity, price and listener. onCreate inflates the
 * layout and fills in the price label. It then starts an animation on an image through a shared
 * helper and wires the yes button last, so the binding exists before any handler uses it.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.core.common.Utils;
import com.calbedor.mobileprinter.databinding.DialogBillingRemoveAdsBinding;

public class BillingRemoveAdsDialog extends Dialog {

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    private DialogBillingRemoveAdsBinding binding;
    private String price;

    public BillingRemoveAdsDialog(Activity mActivity, String price, OnClickListener listener) {
        super(mActivity, R.style.DialogTheme);
        this.mActivity = mActivity;
        this.mOnClickListener = listener;
        this.price = price;
    }

    /**
     * Attaches the purchase action to the ripple's completion rather than to the touch, so the
     * listener is told and the dialog closes only after the ripple animation ends. It must run
     * after onCreate has set binding.
     */
    public void btnYesClicked() {
        binding.btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null)
                    mOnClickListener.onActionPurchase();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogBillingRemoveAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setCancelable(true);
        // A null or empty price falls back to the fixed label, so an empty string from the caller
        // still shows "$4.99".
        if (price != null && !price.isEmpty()) {
            binding.tvLifetimePrice.setText(price);
        } else {
            binding.tvLifetimePrice.setText("$4.99");
        }
        Utils.translate(binding.ivMove);
        btnYesClicked();
    }

    public interface OnClickListener {
        void onActionPurchase();

        void onActionCancel();
    }
}
