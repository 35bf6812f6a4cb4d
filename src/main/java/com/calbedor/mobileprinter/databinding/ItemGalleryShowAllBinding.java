/*
 * Binds one image tile: a FrameLayout root holding image, ivSelected and ivVip. bind finds the
 * three by id in that order and either returns the binding or throws, naming the first one that is
 * absent.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_gallery_show_all: one card of a printable category with its VIP
 * badge and its selected mark.
 */
public final class ItemGalleryShowAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivVip;

  /**
   * Called only from bind, after all three lookups have succeeded.
   */
  private ItemGalleryShowAllBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull ImageView ivSelected, @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.image = image;
    this.ivSelected = ivSelected;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached tile with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_gallery_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryShowAllBinding bind(@NonNull View rootView) {
    int id;
    // The order is image, ivSelected, ivVip. A tile missing both of the last two reports
    // ivSelected, since the block breaks at the first failure.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new ItemGalleryShowAllBinding((FrameLayout) rootView, image, ivSelected, ivVip);
    }
    // The failing id becomes a full resource name such as
    // com.calbedor.mobileprinter:id/ivSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
