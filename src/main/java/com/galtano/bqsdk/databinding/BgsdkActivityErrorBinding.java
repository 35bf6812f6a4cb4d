/*
 * Holds typed references to the two buttons of the bgsdk_activity_error layout and its
 * LinearLayout root. inflate builds the view tree and then calls bind, which resolves both buttons
 * by id and returns a binding only if both exist. Otherwise bind throws a NullPointerException
 * naming the missing id.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.button.MaterialButton;

public final class BgsdkActivityErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton restartAppButton;

  @NonNull
  public final MaterialButton sendFeedbackButton;

  private BgsdkActivityErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton restartAppButton, @NonNull MaterialButton sendFeedbackButton) {
    this.rootView = rootView;
    this.restartAppButton = restartAppButton;
    this.sendFeedbackButton = sendFeedbackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the value passed to bind. attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.bgsdk_activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkActivityErrorBinding bind(@NonNull View rootView) {
    int id;
    // restartAppButton is checked first, so if both buttons are absent, only its id is reported.
    missingId: {
      id = R.id.restartAppButton;
      MaterialButton restartAppButton = ViewBindings.findChildViewById(rootView, id);
      if (restartAppButton == null) {
        break missingId;
      }

      id = R.id.sendFeedbackButton;
      MaterialButton sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new BgsdkActivityErrorBinding((LinearLayout) rootView, restartAppButton,
          sendFeedbackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
