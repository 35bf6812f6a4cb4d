/*
 * Binds a dialog whose ConstraintLayout root holds a FrameLayout container and a close ImageView.
 * Both inflate overloads inflate detached and delegate to bind. bind requires both children and
 * throws a NullPointerException naming the first missing id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Simple helper class for inflating & binding views
 */
public final class DialogNativeAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public static DialogNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493048, parent, false);
    // The root is added after a detached inflate, so bind always sees the inflated root. Passing
    // true for attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogNativeAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnClose = btnClose;
  }

  @NonNull
  public static DialogNativeAdsBinding bind(@NonNull View rootView) {
    int id;
    // The container is checked before the close button. Each id is assigned before its lookup, so
    // a break leaves id at the child that was missing. For example, a present container with an
    // absent button reports the button's id.
    missingId: {
      id = 2131296370;
      FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = 2131296598;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // adViewContainer is typed as a FrameLayout, so callers can add child views to this public
      // field directly.
      return new DialogNativeAdsBinding((ConstraintLayout) rootView, adViewContainer, btnClose);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
