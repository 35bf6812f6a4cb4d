/*
 * Inflates a layout resource and binds it, keeping typed references to five of its descendant
 * views so callers need no ID lookups of their own. Both inflate methods end in bind, which
 * searches the tree for each required ID in a fixed order. It then either builds an instance
 * holding all five views or throws, naming the first ID not found. The root must be a
 * ShimmerFrameLayout, and instances only hold references into the tree without changing it.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class BgsdkNativeMidShimmerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ShimmerFrameLayout rather than plain View.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundContainer;

  @NonNull
  public final MaterialCardView ctaShimmerContainer;

  @NonNull
  public final Guideline guidelineInnerShimmer;

  @NonNull
  public final MaterialCardView mainContentShimmer;

  @NonNull
  public final MaterialCardView mediaShimmerBorderWrapper;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private BgsdkNativeMidShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout backgroundContainer, @NonNull MaterialCardView ctaShimmerContainer,
      @NonNull Guideline guidelineInnerShimmer, @NonNull MaterialCardView mainContentShimmer,
      @NonNull MaterialCardView mediaShimmerBorderWrapper) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.ctaShimmerContainer = ctaShimmerContainer;
    this.guidelineInnerShimmer = guidelineInnerShimmer;
    this.mainContentShimmer = mainContentShimmer;
    this.mediaShimmerBorderWrapper = mediaShimmerBorderWrapper;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkNativeMidShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve layout parameters against, so
    // layout_* attributes on the XML root are dropped; use the three-argument form when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkNativeMidShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the parent only supplies layout parameters; attaching happens
    // below, and the inflated view itself, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.bgsdk_native_mid_shimmer, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkNativeMidShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so after a break id still holds the view that was not
    // found; with several absent, the earliest in this order is reported.
    missingId: {
      id = R.id.background_container;
      ConstraintLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.cta_shimmer_container;
      MaterialCardView ctaShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaShimmerContainer == null) {
        break missingId;
      }

      id = R.id.guideline_inner_shimmer;
      Guideline guidelineInnerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (guidelineInnerShimmer == null) {
        break missingId;
      }

      id = R.id.main_content_shimmer;
      MaterialCardView mainContentShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentShimmer == null) {
        break missingId;
      }

      id = R.id.media_shimmer_border_wrapper;
      MaterialCardView mediaShimmerBorderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mediaShimmerBorderWrapper == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ShimmerFrameLayout, even when all five
      // children exist.
      return new BgsdkNativeMidShimmerBinding((ShimmerFrameLayout) rootView, backgroundContainer,
          ctaShimmerContainer, guidelineInnerShimmer, mainContentShimmer,
          mediaShimmerBorderWrapper);
    }
    // Reached only when a required view is missing; the error names it by resource name, for
    // example "com.galtano.bqsdk:id/cta_shimmer_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
