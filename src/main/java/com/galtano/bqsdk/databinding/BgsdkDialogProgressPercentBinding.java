/*
 * Gives typed access to a progress dialog layout with a MaterialCardView root holding a circular
 * progress indicator, a message text and a percent text. inflate produces the view tree and hands
 * it to bind, which resolves the three children in order and throws on the first that is absent.
 * The binding only holds references; updating progress or text is left to callers through the
 * public fields.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class BgsdkDialogProgressPercentBinding implements ViewBinding {

  /**
   * The root type is fixed by the cast in bind; a root that is not a MaterialCardView fails there.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPercent;

  private BgsdkDialogProgressPercentBinding(@NonNull MaterialCardView rootView,
      @NonNull CircularProgressIndicator circularProgress, @NonNull TextView tvMessage,
      @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.tvMessage = tvMessage;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogProgressPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogProgressPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches by hand when
    // asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bgsdk_dialog_progress_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogProgressPercentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // All three lookups succeeded, so every @NonNull field receives a real view.
      return new BgsdkDialogProgressPercentBinding((MaterialCardView) rootView, circularProgress,
          tvMessage, tvPercent);
    }
    // id still names the lookup that broke out, e.g. R.id.tvMessage when the progress indicator
    // exists but the message text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
