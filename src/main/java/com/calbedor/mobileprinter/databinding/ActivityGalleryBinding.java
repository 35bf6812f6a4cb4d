/*
 * Binds the activity_gallery layout by finding its ad container frame, back image and category
 * list under the given root and exposing them as final fields. The inflate overloads create the
 * view tree and pass it to bind. bind can also wrap a root that is already inflated, and it throws
 * on the first required view it cannot find.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_gallery: the printable categories with back and an ad slot.
 */
public final class ActivityGalleryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCategoryList;

  private ActivityGalleryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainerView, @NonNull ImageView ivBack, @NonNull RecyclerView rvCategoryList) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.ivBack = ivBack;
    this.rvCategoryList = rvCategoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attachment happens afterwards via
   * addView, so the value passed to bind is always the inflated root itself.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // With attachToParent true a null parent would fail here, so callers that attach must supply
    // one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ad container, back, list. id is updated before each one, so a break
    // reports the first view that is missing.
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      // Every lookup succeeded, so all three fields are non-null as their annotations promise.
      return new ActivityGalleryBinding((LinearLayout) rootView, adContainerView, ivBack, rvCategoryList);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
