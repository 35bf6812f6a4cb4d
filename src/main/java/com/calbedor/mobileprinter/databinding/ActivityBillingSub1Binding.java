/*
 * Holds typed, final references to the views of the activity_billing_sub_1 layout, so screen code
 * can reach them without findViewById. The static inflate and bind factories pass the layout id to
 * the data binding library, which creates the concrete binding and fills these fields through the
 * protected constructor. Overloads without a component argument fall back to DataBindingUtil's
 * default component.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityBillingSub1Binding extends ViewDataBinding {

  /**
   * Fields are final and set once in the constructor; NonNull records that each view is expected
   * to exist in the layout.
   */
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
   * Declared as a RelativeLayout, unlike the RippleView buttons, so only RelativeLayout methods
   * are available on it.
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
  public final TextView tvButtonFreeTrialDesc;

  @NonNull
  public final TextView tvButtonFreeTrialLabel;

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
   * Parameters follow the field order and are copied one to one; the subclass passes views by
   * position, so any change to this list must be matched in its super call. _localFieldCount is
   * handed to ViewDataBinding as the number of observable fields to track.
   */
  protected ActivityBillingSub1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnClose, RippleView btnFreeTrial, RippleView btnLifetime,
      RippleView btnMonthly, RippleView btnPrivacyPolicy, RelativeLayout btnSubAnimation,
      RippleView btnTermOfUse, RelativeLayout closeLayout, AppCompatImageView ivClose,
      AppCompatImageView ivMove, TextView tvButtonFreeTrialDesc, TextView tvButtonFreeTrialLabel,
      TextView tvButtonLifetimeLabel, TextView tvButtonLifetimePrice, TextView tvButtonMonthlyLabel,
      TextView tvButtonMonthlyPrice, TextView tvClose, TextView tvTitle, VideoView videoView) {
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
    this.tvButtonFreeTrialDesc = tvButtonFreeTrialDesc;
    this.tvButtonFreeTrialLabel = tvButtonFreeTrialLabel;
    this.tvButtonLifetimeLabel = tvButtonLifetimeLabel;
    this.tvButtonLifetimePrice = tvButtonLifetimePrice;
    this.tvButtonMonthlyLabel = tvButtonMonthlyLabel;
    this.tvButtonMonthlyPrice = tvButtonMonthlyPrice;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityBillingSub1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, the usual entry point; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillingSub1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_billing_sub_1 and returns the binding created for it, cast
    // to this type.
    return ViewDataBinding.<ActivityBillingSub1Binding>inflateInternal(inflater, R.layout.activity_billing_sub_1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillingSub1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillingSub1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag give a detached view tree, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ActivityBillingSub1Binding>inflateInternal(inflater, R.layout.activity_billing_sub_1, null, false, component);
  }

  public static ActivityBillingSub1Binding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillingSub1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBillingSub1Binding)bind(component, view, R.layout.activity_billing_sub_1);
  }
}
