/*
 * Wraps the native_admob_bigq_play layout by its root, which is a plain LinearLayout rather than
 * the NativeAdView of the ad layouts beside it; no child views are bound. inflate creates the
 * layout, attaches it to a parent on request, and passes the root to bind, which rejects null and
 * casts it.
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
 * Holds the native_admob_bigq_play layout: the publisher's own promotion, which opens the
 * publisher's page when tapped (BaseBillingActivity.showNativeAdBigQPlay).
 */
public final class NativeAdmobBigqPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NativeAdmobBigqPlayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdmobBigqPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdmobBigqPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.native_admob_bigq_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdmobBigqPlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must remain a LinearLayout for this cast to succeed.
    return new NativeAdmobBigqPlayBinding((LinearLayout) rootView);
  }
}
