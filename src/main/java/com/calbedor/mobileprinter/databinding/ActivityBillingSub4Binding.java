/*
 * Gives typed access to the twenty-one views of the activity_billing_sub_4 layout through public
 * final fields layered on the data binding base class. Callers either inflate a new view tree with
 * an inflate overload or wrap an existing one with bind. Each path passes
 * R.layout.activity_billing_sub_4 to a ViewDataBinding static helper and casts the result to this
 * type. Each field is assigned once, in the protected constructor a subclass calls, and cannot
 * change afterwards.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

public abstract class ActivityBillingSub4Binding extends ViewDataBinding {

    @NonNull
    public final RippleView btnClose;

    @NonNull
    public final RippleView btnFreeTrial;

    @NonNull
    public final RippleView btnLifetime;

    @NonNull
    public final RippleView btnMonthly;

    @NonNull
    public final RippleView btnPrivacyPolicy;

    /**
     * A RelativeLayout, not a RippleView like the other btn-prefixed fields.
     */
    @NonNull
    public final RelativeLayout btnSubAnimation;

    @NonNull
    public final RippleView btnTermOfUse;

    @NonNull
    public final RelativeLayout closeLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivMove;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView tvButtonFreeTrialLabel;

    @NonNull
    public final TextView tvButtonFreeTrialOldPrice;

    @NonNull
    public final TextView tvButtonFreeTrialPrice;

    @NonNull
    public final TextView tvButtonLifetimeLabel;

    @NonNull
    public final TextView tvButtonLifetimePrice;

    @NonNull
    public final TextView tvButtonMonthlyLabel;

    @NonNull
    public final TextView tvButtonMonthlyPrice;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final VideoView videoView;

    /**
     * The base class receives the observable-field count. The view arguments are stored in the
     * order given, with no checks. A subclass passing them out of order would bind the wrong view
     * to a field without any error at runtime.
     */
    protected ActivityBillingSub4Binding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView btnClose, RippleView btnFreeTrial, RippleView btnLifetime, RippleView btnMonthly,
            RippleView btnPrivacyPolicy, RelativeLayout btnSubAnimation, RippleView btnTermOfUse,
            RelativeLayout closeLayout, AppCompatImageView ivClose, AppCompatImageView ivMove,
            LinearLayout priceLayout, TextView tvButtonFreeTrialLabel, TextView tvButtonFreeTrialOldPrice,
            TextView tvButtonFreeTrialPrice, TextView tvButtonLifetimeLabel, TextView tvButtonLifetimePrice,
            TextView tvButtonMonthlyLabel, TextView tvButtonMonthlyPrice, TextView tvClose, TextView tvTitle,
            VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnFreeTrial = btnFreeTrial;
        this.btnLifetime = btnLifetime;
        this.btnMonthly = btnMonthly;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnSubAnimation = btnSubAnimation;
        this.btnTermOfUse = btnTermOfUse;
        this.closeLayout = closeLayout;
        this.ivClose = ivClose;
        this.ivMove = ivMove;
        this.priceLayout = priceLayout;
        this.tvButtonFreeTrialLabel = tvButtonFreeTrialLabel;
        this.tvButtonFreeTrialOldPrice = tvButtonFreeTrialOldPrice;
        this.tvButtonFreeTrialPrice = tvButtonFreeTrialPrice;
        this.tvButtonLifetimeLabel = tvButtonLifetimeLabel;
        this.tvButtonLifetimePrice = tvButtonLifetimePrice;
        this.tvButtonMonthlyLabel = tvButtonMonthlyLabel;
        this.tvButtonMonthlyPrice = tvButtonMonthlyPrice;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @NonNull
    public static ActivityBillingSub4Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBillingSub4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached: with a null parent and attach set to false, the caller must place the
        // returned root in a hierarchy.
        return (ActivityBillingSub4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_billing_sub_4, null, false, component);
    }

    @NonNull
    public static ActivityBillingSub4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. When attachToRoot is true, the new tree is added under
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBillingSub4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for the freshly inflated tree, cast from the result of the base
        // class helper.
        return (ActivityBillingSub4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_billing_sub_4, root, attachToRoot, component);
    }

    public static ActivityBillingSub4Binding bind(@NonNull View view) {
        // For a view already inflated from activity_billing_sub_4, so no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBillingSub4Binding bind(@NonNull View view, @Nullable Object component) {
        // The base helper takes its arguments as component, view, layout id. The cast assumes the
        // view matches this layout.
        return (ActivityBillingSub4Binding) bind(component, view, R.layout.activity_billing_sub_4);
    }
}
