/*
 * Abstract data-binding holder for a dialog layout that exposes eight views as public final
 * fields: two RippleView buttons, two icons and four text views. A subclass fills these fields
 * through the constructor. Every static factory goes through ViewDataBinding's bind or
 * inflateInternal with the same layout resource. When no component is given, the factories use
 * DataBindingUtil's default component. The object those helpers return is cast to this type, so
 * the binding made for the layout has to extend it or the cast throws.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

public abstract class DialogLimitPrinterBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnBuyNow;

  @NonNull
  public final RippleView btnWatchAds;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView subIcon;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSub;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged. Each view argument is stored as
   * given, so the subclass decides which inflated view ends up in which field.
   */
  public DialogLimitPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnBuyNow, RippleView btnWatchAds, AppCompatImageView ivIcon,
      AppCompatImageView subIcon, TextView tvContinue, TextView tvSubscription, TextView tvTitle,
      TextView tvTitleSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyNow = btnBuyNow;
    this.btnWatchAds = btnWatchAds;
    this.ivIcon = ivIcon;
    this.subIcon = subIcon;
    this.tvContinue = tvContinue;
    this.tvSubscription = tvSubscription;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  /**
   * The view must already be inflated from this dialog's layout, because the two-argument bind
   * casts its result to this type.
   */
  public static DialogLimitPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static DialogLimitPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLimitPrinterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogLimitPrinterBinding)bind(component, view, 2131493044);
  }

  @Deprecated
  @NonNull
  public static DialogLimitPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogLimitPrinterBinding)inflateInternal(inflater, 2131493044, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attach false, so the caller has to place getRoot() itself.
   */
  @NonNull
  public static DialogLimitPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLimitPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogLimitPrinterBinding)inflateInternal(inflater, 2131493044, null, false, component);
  }
}
