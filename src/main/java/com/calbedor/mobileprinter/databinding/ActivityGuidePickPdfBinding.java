/*
 * Binds the activity_guide_pick_pdf layout, exposing its back image, choose-file button and ad
 * container frame as final fields. Both inflate overloads inflate the tree and call bind. bind
 * finds each view by id under the root and returns a binding only when all are present, otherwise
 * it throws naming the first absent id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * Holds the views of the activity_guide_pick_pdf layout used by GuidePickPDFActivity.
 */
public final class ActivityGuidePickPdfBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to LinearLayout, so a mismatched top element
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button chooseFileButton;

  @NonNull
  public final FrameLayout adContainerView;

  /**
   * Private, so bind is the only place instances are built, after every view has passed its null
   * check.
   */
  private ActivityGuidePickPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull Button chooseFileButton,
      @NonNull FrameLayout adContainerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chooseFileButton = chooseFileButton;
    this.adContainerView = adContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePickPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePickPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching separately keeps the returned view the layout
    // root, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_guide_pick_pdf, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePickPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search, so breaking out leaves it pointing at the first view not
    // found. Views after that one are never looked up.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.choose_file_button;
      Button chooseFileButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileButton == null) {
        break missingId;
      }

      id = R.id.ad_container_view;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      return new ActivityGuidePickPdfBinding((LinearLayout) rootView, backButton, chooseFileButton,
          adContainerView);
    }
    // Only a failed lookup gets here; the id is turned into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
