/*
 * Gives typed access to a shimmer placeholder layout whose root is a ShimmerFrameLayout holding an
 * icon card and a media view. The inflate overloads pass the inflated root to bind. bind creates
 * the binding, through the private constructor, only when both children are found, and otherwise
 * throws with the name of the first missing one.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R$id;
import com.galtano.bqsdk.R$layout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class BgsdkShimmerFullMidBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final MaterialCardView adAppIconContainer;

  @NonNull
  public final View adMedia;

  @NonNull
  public static BgsdkShimmerFullMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkShimmerFullMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the ShimmerFrameLayout itself rather than the
    // parent; any attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R$layout.bgsdk_shimmer_full_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  private BgsdkShimmerFullMidBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull MaterialCardView adAppIconContainer, @NonNull View adMedia) {
    this.rootView = rootView;
    this.adAppIconContainer = adAppIconContainer;
    this.adMedia = adMedia;
  }

  @NonNull
  public static BgsdkShimmerFullMidBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R$id.ad_app_icon_container;
      // The lookup's type comes from this local variable, so a view with this id that is not a
      // MaterialCardView fails here with ClassCastException.
      MaterialCardView adAppIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (adAppIconContainer == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap: if both ids are absent, the
      // exception names ad_app_icon_container, not ad_media.
      id = R$id.ad_media;
      View adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      return new BgsdkShimmerFullMidBinding((ShimmerFrameLayout) rootView, adAppIconContainer,
          adMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
