/*
 * Binds the activity_crop layout: a LinearLayout root holding two ImageViews, a CropImageView from
 * the com.canhub.cropper library and a LinearLayout, each exposed as a final field. Both inflate
 * paths funnel into bind. bind resolves btn_back, btn_ok_crop, crop_panel and ratio_list_group in
 * that order and constructs the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;
import com.canhub.cropper.CropImageView;

/**
 * View binding for R.layout.activity_crop: the cropper, the ratio chips, back and done.
 */
public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOkCrop;

  /**
   * The cropping view itself; the binding only holds the reference, so the image to crop must be
   * given to it by the caller.
   */
  @NonNull
  public final CropImageView cropPanel;

  /**
   * A plain LinearLayout whose children are not bound here, so any views inside it must be reached
   * or added through this group.
   */
  @NonNull
  public final LinearLayout ratioListGroup;

  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnOkCrop, @NonNull CropImageView cropPanel,
      @NonNull LinearLayout ratioListGroup) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOkCrop = btnOkCrop;
    this.cropPanel = cropPanel;
    this.ratioListGroup = ratioListGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so if btn_back is missing the remaining three ids are never
    // searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok_crop;
      ImageView btnOkCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnOkCrop == null) {
        break missingId;
      }

      id = R.id.crop_panel;
      CropImageView cropPanel = ViewBindings.findChildViewById(rootView, id);
      if (cropPanel == null) {
        break missingId;
      }

      id = R.id.ratio_list_group;
      LinearLayout ratioListGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratioListGroup == null) {
        break missingId;
      }

      return new ActivityCropBinding((LinearLayout) rootView, btnBack, btnOkCrop, cropPanel,
          ratioListGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
