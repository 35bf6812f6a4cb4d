/*
 * Binds a bgsdk_activity_notification tree: a ConstraintLayout root plus two text views, two
 * buttons, an image and a Lottie animation view. Both inflate methods end in bind, which finds
 * each child by id and is the only path to the private constructor. If any child is absent, no
 * instance is built and a NullPointerException names the first absent id.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtano.bqsdk.R;
import com.google.android.material.button.MaterialButton;

public final class BgsdkActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton enableButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieAnimationView noticeImage;

  @NonNull
  public final TextView titleText;

  /**
   * Reachable only from bind, after all six children have been checked for null.
   */
  private BgsdkActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton enableButton, @NonNull ImageView image,
      @NonNull LottieAnimationView noticeImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cancelButton = cancelButton;
    this.enableButton = enableButton;
    this.image = image;
    this.noticeImage = noticeImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching is left to addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bgsdk_activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkActivityNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The id variable carries the last id tried out of this block. Lookups go bodyText,
    // cancelButton, enableButton, image, noticeImage, titleText, so with image and titleText both
    // absent, the message names image.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enableButton;
      MaterialButton enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.noticeImage;
      // The type check happens at this assignment: a view with this id that is not a
      // LottieAnimationView raises a ClassCastException rather than the missing-view exception.
      LottieAnimationView noticeImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new BgsdkActivityNotificationBinding((ConstraintLayout) rootView, bodyText,
          cancelButton, enableButton, image, noticeImage, titleText);
    }
    // getResourceName resolves the id that caused the break, giving a name such as
    // package:id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
