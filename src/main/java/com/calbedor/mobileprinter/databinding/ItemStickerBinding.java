/*
 * Binds one sticker cell: a FrameLayout root holding an image view and a shimmer container.
 * inflate builds the cell and calls bind. bind resolves both children by ID and throws a
 * NullPointerException naming the first one missing. Callers use shimmerLayout while the sticker
 * loads and imgSticker once it has loaded.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_sticker: one sticker of the see-all grid with its loading shimmer.
 */
public final class ItemStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ItemStickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSticker, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.imgSticker = imgSticker;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params. The view is attached to it only by the addView below.
    View root = inflater.inflate(R.layout.item_sticker, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerBinding bind(@NonNull View rootView) {
    int id;
    // imgSticker is searched before shimmerLayout. id is assigned ahead of each search, so a break
    // leaves the first missing child's ID.
    missingId: {
      id = R.id.imgSticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ItemStickerBinding((FrameLayout) rootView, imgSticker, shimmerLayout);
    }
    // The resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
