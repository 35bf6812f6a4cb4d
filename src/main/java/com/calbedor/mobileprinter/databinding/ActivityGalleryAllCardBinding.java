/*
 * Wraps an inflated activity_gallery_all_card view tree and keeps typed references to its back and
 * select-all images, the print ripple, the card list and the title text. Both inflate overloads
 * end in bind, and bind can also be called directly on a root that is already inflated. bind looks
 * up every view by id and stops at the first one it cannot find. Because the fields are final, a
 * binding always points at the views it was built with.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.andexert.library.RippleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_gallery_all_card: a printable category's title, back, select-all,
 * the grid of its cards and the print button.
 */
public final class ActivityGalleryAllCardBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out by getRoot. bind casts the given root to LinearLayout, so a
   * layout whose top element is something else fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final RippleView rippleGalleryPrint;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final TextView tvTitleCard;

  private ActivityGalleryAllCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCheckAll, @NonNull RippleView rippleGalleryPrint, @NonNull RecyclerView rvCard, @NonNull TextView tvTitleCard) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCheckAll = ivCheckAll;
    this.rippleGalleryPrint = rippleGalleryPrint;
    this.rvCard = rvCard;
    this.tvTitleCard = tvTitleCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller must add getRoot to a window or view itself.
   */
  @NonNull
  public static ActivityGalleryAllCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryAllCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps
    // inflate returning the root rather than parent, which bind needs in order to cast it and
    // search beneath it.
    View root = inflater.inflate(R.layout.activity_gallery_all_card, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryAllCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found and skips the remaining lookups.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheckAll;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.rippleGalleryPrint;
      RippleView rippleGalleryPrint = ViewBindings.findChildViewById(rootView, id);
      if (rippleGalleryPrint == null) {
        break missingId;
      }

      id = R.id.rvCard;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.tvTitleCard;
      TextView tvTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCard == null) {
        break missingId;
      }

      return new ActivityGalleryAllCardBinding((LinearLayout) rootView, ivBack, ivCheckAll, rippleGalleryPrint, rvCard, tvTitleCard);
    }
    // Reached only through a break. The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
