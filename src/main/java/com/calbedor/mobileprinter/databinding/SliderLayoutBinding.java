/*
 * Holds the four children of the slider_layout layout under a FrameLayout root: an ad FrameLayout,
 * an ImageView and two TextViews. The inflate overloads inflate the layout, attach it when asked,
 * and pass the root to bind. bind looks up ad_full_frame, img_guide_line, tv_body and tv_label in
 * that order. The first child that is not found ends binding with a NullPointerException carrying
 * its resource name, so callers get either a complete holder or none.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.slider_layout: one onboarding slide (image, title, text) with the
 * full-page ad frame over it.
 */
public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFullFrame;

  @NonNull
  public final ImageView imgGuideLine;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvLabel;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null.
   */
  private SliderLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFullFrame,
      @NonNull ImageView imgGuideLine, @NonNull TextView tvBody, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.adFullFrame = adFullFrame;
    this.imgGuideLine = imgGuideLine;
    this.tvBody = tvBody;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root its layout params; attachment happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when one fails and the block is left, id names
    // exactly the missing view, for example R.id.tv_body when only the body text is absent.
    missingId: {
      id = R.id.ad_full_frame;
      FrameLayout adFullFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFullFrame == null) {
        break missingId;
      }

      id = R.id.img_guide_line;
      ImageView imgGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideLine == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new SliderLayoutBinding((FrameLayout) rootView, adFullFrame, imgGuideLine, tvBody,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
