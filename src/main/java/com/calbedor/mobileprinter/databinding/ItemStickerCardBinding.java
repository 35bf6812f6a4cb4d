/*
 * Holds the views of the item_sticker_card layout, which are a FrameLayout root with an ImageView
 * and a ProgressBar, so callers can reach them without repeated lookups. Both inflate overloads
 * inflate the layout, attach it to a parent when asked, and hand the root to bind. bind looks up
 * each child by its id and builds the holder. A missing child ends binding with a
 * NullPointerException that names that id's resource.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_sticker_card: one sticker of a section row with its loading spinner.
 */
public final class ItemStickerCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final ProgressBar progressLoading;

  private ItemStickerCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSticker, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.imgSticker = imgSticker;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so it takes only the parent's
    // layout params; the addView below attaches it, and a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_sticker_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerCardBinding bind(@NonNull View rootView) {
    int id;
    // Inside this labeled block, each failed lookup breaks out while id still holds the missing
    // view's id, so the exception below names that view.
    missingId: {
      id = R.id.imgSticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemStickerCardBinding((FrameLayout) rootView, imgSticker, progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
