/*
 * Wraps the native_admob_ad_small layout by its NativeAdView root and binds no children. inflate
 * creates the layout and adds it to a parent only when attachToParent is true. It then hands the
 * root to bind, which checks it for null and casts it.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calbedor.mobileprinter.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the native_admob_ad_small layout: a small native ad without media, filled by
 * NativeAdManager.showAd.
 */
public final class NativeAdmobAdSmallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  private NativeAdmobAdSmallBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdmobAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdmobAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params even though the root is not attached yet;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.native_admob_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdmobAdSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's root to stay a NativeAdView.
    return new NativeAdmobAdSmallBinding((NativeAdView) rootView);
  }
}
