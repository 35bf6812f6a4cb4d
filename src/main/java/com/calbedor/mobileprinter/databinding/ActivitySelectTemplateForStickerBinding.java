/*
 * Wraps activity_select_template_for_sticker, exposing its root LinearLayout, the back ImageView,
 * the RecyclerView of label templates and the Next Button as final fields. bind searches for
 * btnBack, rvLabelTemplateList and btnNext in that order and returns an instance only when all
 * three are found. inflate inflates the layout and delegates to bind.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_select_template_for_sticker: the label templates a sticker sheet can take.
 */
public final class ActivitySelectTemplateForStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvLabelTemplateList;

  @NonNull
  public final Button btnNext;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivitySelectTemplateForStickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull RecyclerView rvLabelTemplateList, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvLabelTemplateList = rvLabelTemplateList;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTemplateForStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTemplateForStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value on the inflated root, which bind needs. Any attachment
    // is done by the addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_template_for_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTemplateForStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvLabelTemplateList;
      RecyclerView rvLabelTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelTemplateList == null) {
        break missingId;
      }

      id = R.id.btnNext;
      // Assigned to Button, so a view of an unrelated class at btnNext throws ClassCastException
      // rather than reaching the missing-view check.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new ActivitySelectTemplateForStickerBinding((LinearLayout) rootView, btnBack, rvLabelTemplateList, btnNext);
    }
    // Reports only the first absent id. For example, the name ends in id/rvLabelTemplateList when
    // the list is missing but btnBack exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
