package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_gallery_all_card: a printable category's title, back button
 * and grid of cards.
 */
public final class ActivityGalleryAllCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardBack;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final TextView tvTitleCard;

  private ActivityGalleryAllCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardBack, @NonNull RecyclerView rvCard, @NonNull TextView tvTitleCard) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.rvCard = rvCard;
    this.tvTitleCard = tvTitleCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryAllCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryAllCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery_all_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryAllCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardBack;
      ImageView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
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

      return new ActivityGalleryAllCardBinding((LinearLayout) rootView, cardBack, rvCard, tvTitleCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
