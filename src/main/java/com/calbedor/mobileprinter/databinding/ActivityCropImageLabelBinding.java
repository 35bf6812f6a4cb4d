/*
 * Binds activity_crop_image_label, a LinearLayout root with an ImageView, a CropImageView and a
 * Button, into final fields. Either inflate method hands its root to bind. bind finds btnBack,
 * cropPanel and btnNext in order and throws a NullPointerException naming the first one that is
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_crop_image_label: a photo cropped to the label shape.
 */
public final class ActivityCropImageLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CropImageView cropPanel;

  /**
   * A framework Button, unlike the ImageView used for btnBack, so it can show text.
   */
  @NonNull
  public final Button btnNext;

  private ActivityCropImageLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull CropImageView cropPanel, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cropPanel = cropPanel;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach set to false so it returns this layout's root; adding it to parent
    // is done by hand just after, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop_image_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are camel case (btnBack, cropPanel), while ActivityCropBinding looks up btn_back
      // and crop_panel, so neither binding can bind the other's layout.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cropPanel;
      CropImageView cropPanel = ViewBindings.findChildViewById(rootView, id);
      if (cropPanel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other root type throws a ClassCastException here.
      return new ActivityCropImageLabelBinding((LinearLayout) rootView, btnBack, cropPanel, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
