/*
 * Wraps a dialog layout whose RelativeLayout root is the only view kept. Both inflate forms
 * inflate the layout and hand the root to bind.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Simple helper class for inflating & binding views
 */
public final class DialogInformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public static DialogInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493043, parent, false);
    // The layout is inflated with attach false and added here afterwards, so bind gets the
    // inflated root and not the parent. Passing true for attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogInformBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DialogInformBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A root of another type fails at the RelativeLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogInformBinding((RelativeLayout) rootView);
  }
}
