/*
 * Binds BillingRemoveAdsDialog's price text, image and yes button from a root view. The yes button
 * is wired to btnYesClicked through a debouncing click listener. unbind nulls those three fields,
 * detaches the listener through the saved view2131296463 field, and throws if called a second
 * time.
 */
package com.calbedor.mobileprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

public class BillingRemoveAdsDialog_ViewBinding implements Unbinder {
    private BillingRemoveAdsDialog target;

    public BillingRemoveAdsDialog_ViewBinding(BillingRemoveAdsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillingRemoveAdsDialog_ViewBinding(final BillingRemoveAdsDialog target, View source) {
        this.target = target;

        View view;
        target.tvLifetimePrice = Utils.findRequiredViewAsType(source, R.id.tvLifetimePrice, "field 'tvLifetimePrice'", TextView.class);
        target.ivMove = Utils.findRequiredViewAsType(source, R.id.ivMove, "field 'ivMove'", AppCompatImageView.class);
        // btnYes is the only view with a handler, so only it is kept in a field for unbind. A
        // missing id throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'btnYesClicked'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", RippleView.class);
        view2131296463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnYesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BillingRemoveAdsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any repeat call fail at the null check above.
        this.target = null;

        target.tvLifetimePrice = null;
        target.ivMove = null;
        target.btnYes = null;

        view2131296463.setOnClickListener(null);
        view2131296463 = null;
    }

    private View view2131296463;
}
