/*
 * Wraps the native_admob_ad layout, whose root is a NativeAdView, and exposes only that root; no
 * child views are bound here. The inflate overloads inflate the layout, attach it to a parent when
 * asked, and pass the root to bind, which casts it.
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
 * Holds the native_admob_ad layout: a large native ad (media, headline, body, icon, call to
 * action), filled by NativeAdManager.showAd.
 */
public final class NativeAdmobAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  private NativeAdmobAdBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.native_admob_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdmobAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a NativeAdView fails here with ClassCastException.
    return new NativeAdmobAdBinding((NativeAdView) rootView);
  }
}
