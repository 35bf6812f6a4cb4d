/*
 * Binds the fragment_gallery_printer layout, whose root is a FrameLayout, to its preview ImageView
 * and two RippleView controls. Both inflate overloads end in bind. bind finds the three children
 * in order and either constructs the binding or throws naming the first absent id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.andexert.library.RippleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_gallery_printer: one gallery image full screen with back and print.
 */
public final class FragmentGalleryPrinterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPrinterPreview;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final RippleView rippleGalleryPrint;

  /**
   * Private; only bind creates instances, once all three views have been located.
   */
  private FragmentGalleryPrinterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPrinterPreview, @NonNull RippleView rippleBack, @NonNull RippleView rippleGalleryPrint) {
    this.rootView = rootView;
    this.ivPrinterPreview = ivPrinterPreview;
    this.rippleBack = rippleBack;
    this.rippleGalleryPrint = rippleGalleryPrint;
  }

  /**
   * Narrowed to FrameLayout, so callers get the root's real type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated without attaching so the binding wraps the FrameLayout rather than parent. When
   * attachToParent is true, parent cannot be null, as addView is called on it.
   */
  @NonNull
  public static FragmentGalleryPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryPrinterBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, the message names the first missing view. With
    // rippleGalleryPrint absent it reads "Missing required view with ID:
    // com.calbedor.mobileprinter:id/rippleGalleryPrint".
    missingId: {
      id = R.id.ivPrinterPreview;
      ImageView ivPrinterPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterPreview == null) {
        break missingId;
      }

      id = R.id.rippleBack;
      RippleView rippleBack = ViewBindings.findChildViewById(rootView, id);
      if (rippleBack == null) {
        break missingId;
      }

      id = R.id.rippleGalleryPrint;
      RippleView rippleGalleryPrint = ViewBindings.findChildViewById(rootView, id);
      if (rippleGalleryPrint == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast with ClassCastException.
      return new FragmentGalleryPrinterBinding((FrameLayout) rootView, ivPrinterPreview, rippleBack, rippleGalleryPrint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
