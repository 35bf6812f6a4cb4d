/*
 * Binds the first slide of the slider. It exposes only its LinearLayout root and requires no child
 * views, so bind checks the root and wraps it.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_slide_sub_first: the paywall slider's first (header) slide.
 */
public final class ItemSlideSubFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSlideSubFirstBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideSubFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideSubFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only. The addView below attaches the view when
    // asked.
    View root = inflater.inflate(R.layout.item_slide_sub_first, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideSubFirstBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the only case bind rejects. It is rejected with
    // a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws a ClassCastException.
    return new ItemSlideSubFirstBinding((LinearLayout) rootView);
  }
}
