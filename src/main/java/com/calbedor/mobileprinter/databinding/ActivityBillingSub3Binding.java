/*
 * Holds public final references to the twenty-two views of the activity_billing_sub_3 layout,
 * built on the data binding base class, so a screen can reach each view without looking it up by
 * id. An instance comes from one of the inflate overloads, which create a fresh view tree, or from
 * bind, which attaches to a tree already inflated from this layout. Every route ends in a
 * ViewDataBinding static helper keyed by R.layout.activity_billing_sub_3, and the result is cast
 * to this type. The class is abstract, so only a subclass calling the protected constructor fills
 * the fields.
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

public abstract class ActivityBillingSub3Binding extends ViewDataBinding {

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
     * Typed as a plain RelativeLayout, unlike the other btn-prefixed fields, which are RippleView.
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
    public final TextView tvButtonFreeTrialDesc;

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
     * _localFieldCount tells the base class how many observable fields to track. Each view is
     * stored exactly as passed, so a subclass must supply the views in this parameter order.
     * Swapping two TextView arguments would still compile and would quietly wire the wrong view to
     * a field.
     */
    protected ActivityBillingSub3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView btnClose, RippleView btnFreeTrial, RippleView btnLifetime, RippleView btnMonthly,
            RippleView btnPrivacyPolicy, RelativeLayout btnSubAnimation, RippleView btnTermOfUse,
            RelativeLayout closeLayout, AppCompatImageView ivClose, AppCompatImageView ivMove,
            LinearLayout priceLayout, TextView tvButtonFreeTrialDesc, TextView tvButtonFreeTrialLabel,
            TextView tvButtonFreeTrialOldPrice, TextView tvButtonFreeTrialPrice, TextView tvButtonLifetimeLabel,
            TextView tvButtonLifetimePrice, TextView tvButtonMonthlyLabel, TextView tvButtonMonthlyPrice,
            TextView tvClose, TextView tvTitle, VideoView videoView) {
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
        this.tvButtonFreeTrialDesc = tvButtonFreeTrialDesc;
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
    public static ActivityBillingSub3Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component held by DataBindingUtil, so bindings created this
        // way share whatever component was set as the default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBillingSub3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false for attaching mean the returned root gets no container layout
        // params, and the caller must add it to a view hierarchy.
        return (ActivityBillingSub3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_billing_sub_3, null, false, component);
    }

    @NonNull
    public static ActivityBillingSub3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated four-argument overload, with the default component filled in.
        // When attachToRoot is true the inflated view is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBillingSub3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is the only thing tying this helper to activity_billing_sub_3, and the
        // cast assumes the base class built a binding for that layout.
        return (ActivityBillingSub3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_billing_sub_3, root, attachToRoot, component);
    }

    public static ActivityBillingSub3Binding bind(@NonNull View view) {
        // Binds to a view already inflated from activity_billing_sub_3 instead of inflating a new
        // tree, and uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBillingSub3Binding bind(@NonNull View view, @Nullable Object component) {
        // Calls the base class's protected bind with the component first, then the view, then the
        // layout id. The cast assumes the view was inflated from this layout.
        return (ActivityBillingSub3Binding) bind(component, view, R.layout.activity_billing_sub_3);
    }
}
