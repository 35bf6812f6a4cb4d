/*
 * Abstract data-binding holder for a thank-you dialog that exposes two RippleView buttons and two
 * text views as public final fields. Every static factory goes through ViewDataBinding's bind or
 * inflateInternal with one layout resource. When no component is given, the default component from
 * DataBindingUtil is used. The result is cast to this type, so the binding made for the layout has
 * to extend it.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

public abstract class DialogThankYouBinding extends ViewDataBinding {
  @NonNull
  public final RippleView btnCreate;

  @NonNull
  public final RippleView btnHomePage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are assigned straight from the arguments, so the subclass built for the layout
   * decides which inflated views arrive here.
   */
  public DialogThankYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView btnCreate, RippleView btnHomePage, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.btnHomePage = btnHomePage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * The view must come from this dialog's layout for the cast in the two-argument bind to succeed.
   */
  public static DialogThankYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument overload with the default component. When attachToRoot is true,
   * the inflated view is added to root.
   */
  @NonNull
  public static DialogThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogThankYouBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogThankYouBinding)bind(component, view, 2131493052);
  }

  @Deprecated
  @NonNull
  public static DialogThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogThankYouBinding)inflateInternal(inflater, 2131493052, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attach false, leaving the caller to place getRoot().
   */
  @NonNull
  public static DialogThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogThankYouBinding)inflateInternal(inflater, 2131493052, null, false, component);
  }
}
