/*
 * Shows a remove-ads purchase dialog that displays a lifetime price and tells a caller-supplied
 * listener when the user chooses to buy. The price given to the constructor is only stored at
 * first and is written to the price label in onCreate. The binding exists only after inflation, so
 * onCreate wires the purchase button as its last step.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.common.Utils;
import com.calbedor.mobileprinter.databinding.DialogBillingRemoveAdsBinding;

public class BillingRemoveAdsDialog extends Dialog {

    private DialogBillingRemoveAdsBinding binding;

    public interface OnClickListener {
        void onActionPurchase();

        void onActionCancel();
    }

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    private String price;

    public BillingRemoveAdsDialog(Activity activity, String priceRemoveAds, final OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);

        this.mActivity = activity;
        mOnClickListener = onClickListener;
        price = priceRemoveAds;
    }

    /**
     * Wires the yes button so that, once its ripple animation finishes, the listener (if one was
     * given) gets onActionPurchase and then the dialog closes. It dereferences binding, so it must
     * run after onCreate has inflated the layout.
     */
    public void btnYesClicked() {
        binding.btnYes.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.onActionPurchase();
            }

            dismiss();
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogBillingRemoveAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        // A null or empty price shows the built-in default text instead of leaving the label
        // blank.
        if (price != null && !price.isEmpty()) {
            binding.tvLifetimePrice.setText(price);
        } else {
            binding.tvLifetimePrice.setText("$4.99");
        }

        // Starts the movement animation on the indicator image as soon as the content is set.
        Utils.translate(binding.ivMove);

        btnYesClicked();

    }


}
