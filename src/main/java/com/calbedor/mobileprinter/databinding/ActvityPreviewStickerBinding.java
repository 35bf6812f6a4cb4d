/*
 * Wraps actvity_preview_sticker, exposing its root LinearLayout, the back ImageView, the sticker
 * TextView, the shimmer layout, the sticker ImageView and the Next Button as final fields. bind
 * looks up the five children in that order and constructs the object only when all of them exist.
 * Otherwise it throws with the resource name of the first absent id. inflate inflates the layout
 * and delegates to bind.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.actvity_preview_sticker: a sticker, its category and Next to the template or the sheet.
 */
public final class ActvityPreviewStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTextSticker;

  /**
   * A ShimmerFrameLayout from the Shimmer library, required by bind like the other views.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final Button btnNext;

  /**
   * Private; bind calls it only after all five lookups have succeeded.
   */
  private ActvityPreviewStickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTextSticker, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ImageView ivSticker, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTextSticker = tvTextSticker;
    this.shimmerLayout = shimmerLayout;
    this.ivSticker = ivSticker;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvityPreviewStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityPreviewStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call yields the layout's own root for bind. The addView below
    // attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.actvity_preview_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityPreviewStickerBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step lands after the block with id still set to the lookup that failed.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvTextSticker;
      TextView tvTextSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSticker == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // Assigned to ShimmerFrameLayout, so a view of another class at shimmerLayout throws
      // ClassCastException here.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new ActvityPreviewStickerBinding((LinearLayout) rootView, btnBack, tvTextSticker, shimmerLayout, ivSticker, btnNext);
    }
    // For example, if only ivSticker is missing, the name ends in id/ivSticker, and the three
    // earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
