/*
 * Gives typed access to the root NativeAdView of the native_admob_big_new_mid layout; no child
 * views are bound. Both inflate overloads end in bind, which rejects a null root and casts it. The
 * one-argument overload inflates with no parent and no attachment.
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
 * Holds the native_admob_big_new_mid layout: a mid-size native ad with media, filled by
 * NativeAdManager.showAd.
 */
public final class NativeAdmobBigNewMidBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  private NativeAdmobBigNewMidBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdmobBigNewMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdmobBigNewMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but no attachment, the root takes that parent's layout params. The addView
    // below attaches it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.native_admob_big_new_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdmobBigNewMidBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other root type throws ClassCastException here.
    return new NativeAdmobBigNewMidBinding((NativeAdView) rootView);
  }
}
