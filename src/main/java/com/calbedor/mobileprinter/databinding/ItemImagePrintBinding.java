/*
 * Binds one printable-image tile: a FrameLayout root with itemPrint, ivVip and a progress bar.
 * bind looks up the three children by id and builds the binding only if all of them exist. The
 * inflate overloads create the root and delegate to bind.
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
 * View binding for R.layout.item_image_print: one printable image with its loading spinner and VIP
 * badge.
 */
public final class ItemImagePrintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemPrint;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Every argument is already non-null, since bind is the only caller and constructs the binding
   * only after all lookups pass.
   */
  private ItemImagePrintBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemPrint,
      @NonNull ImageView ivVip, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.itemPrint = itemPrint;
    this.ivVip = ivVip;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent turns the root's layout_ attributes into LayoutParams; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.item_image_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePrintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. A tile lacking only progressBar passes itemPrint and
    // ivVip, then breaks with id equal to R.id.progressBar.
    missingId: {
      id = R.id.itemPrint;
      ImageView itemPrint = ViewBindings.findChildViewById(rootView, id);
      if (itemPrint == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another root type throws ClassCastException.
      return new ItemImagePrintBinding((FrameLayout) rootView, itemPrint, ivVip, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, for example ending in
    // id/progressBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
