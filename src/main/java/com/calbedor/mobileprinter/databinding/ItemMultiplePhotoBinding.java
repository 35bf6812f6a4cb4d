/*
 * Binds one photo cell made of a FrameLayout root, an image view and a shimmer container. inflate
 * builds the view and calls bind, which resolves both children by ID. A missing child makes bind
 * throw a NullPointerException with the child's resource name. Callers use shimmerLayout and
 * imageIcon together while an image is loading and once it has loaded.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_multiple_photo: one photo of the multiple-photo page with its shimmer.
 */
public final class ItemMultiplePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ItemMultiplePhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageIcon, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiplePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. The view joins parent through the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_multiple_photo, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiplePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a lookup fails and the block is left, id holds that
    // child's ID. imageIcon is checked before shimmerLayout, so if both are absent the error names
    // imageIcon.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root is not a FrameLayout.
      return new ItemMultiplePhotoBinding((FrameLayout) rootView, imageIcon, shimmerLayout);
    }
    // Reports the absent view by resource name instead of by its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
