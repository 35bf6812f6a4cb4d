/*
 * Binds one review slide: a LinearLayout root holding two text views, tvPersonReview and tvReview.
 * inflate builds the slide and calls bind. bind finds both texts by ID and throws a
 * NullPointerException naming the first one missing. Callers fill the two texts for each slide
 * they show.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_slide_sub: one review slide of the paywall.
 */
public final class ItemSlideSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPersonReview;

  @NonNull
  public final TextView tvReview;

  private ItemSlideSubBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPersonReview,
      @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.tvPersonReview = tvPersonReview;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment happens below and only on request.
    View root = inflater.inflate(R.layout.item_slide_sub, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideSubBinding bind(@NonNull View rootView) {
    int id;
    // tvPersonReview is checked before tvReview. If both are absent, the error names
    // tvPersonReview, since id is set before each search.
    missingId: {
      id = R.id.tvPersonReview;
      TextView tvPersonReview = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonReview == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException on this cast.
      return new ItemSlideSubBinding((LinearLayout) rootView, tvPersonReview, tvReview);
    }
    // Turns the failed ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
