/*
 * Shows a dialog offering the lifetime remove-ads purchase together with its price. onCreate binds
 * the views and then fills the price text from the preference manager. The yes button, after its
 * ripple finishes, asks the listener to start the purchase and closes the dialog.
 */
package com.calbedor.mobileprinter.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.help.Utils;

//dialog offering the lifetime remove-ads purchase
public class BillingRemoveAdsDialog extends Dialog {
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;

    @BindView(R.id.tvLifetimePrice)
    TextView tvLifetimePrice;

    @BindView(R.id.ivMove)
    AppCompatImageView ivMove;

    @BindView(R.id.btnYes)
    RippleView btnYes;

    public BillingRemoveAdsDialog(Activity activity, OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.dialog_billing_remove_ads, null);
        setContentView(view);
        setCancelable(true);
        ButterKnife.bind(this, view);

        // Shows whatever price was last saved in preferences. It must run after ButterKnife.bind,
        // or tvLifetimePrice would still be null.
        tvLifetimePrice.setText(PageMultiDexApplication.getPrefManager().getLifetimeRemoveSkuPrice());
        Utils.translate(ivMove);
    }

    @OnClick(R.id.btnYes)
    public void btnYesClicked() {
        // The click only registers the ripple listener. onActionPurchase and dismiss run once the
        // ripple completes, and a null listener just closes the dialog.
        btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(mOnClickListener != null) {
                    mOnClickListener.onActionPurchase();
                }
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        void onActionPurchase();

        void onActionCancel();
    }

}
