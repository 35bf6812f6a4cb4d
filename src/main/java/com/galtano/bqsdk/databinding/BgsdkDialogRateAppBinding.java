/*
 * Gives typed access to the rate-app dialog layout, a LinearLayout root whose one required child
 * is a RatingBar. inflate produces the view and passes it to bind, which throws if the rating bar
 * is missing.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;

public final class BgsdkDialogRateAppBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  private BgsdkDialogRateAppBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bgsdk_dialog_rate_app, parent, false);
    // attachToParent true requires a non-null parent; inflation itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogRateAppBinding bind(@NonNull View rootView) {
    int id = R.id.ratingBar;
    RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
    // With a single child there is no labeled block; the missing id is turned straight into its
    // resource name for the message.
    if (ratingBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new BgsdkDialogRateAppBinding((LinearLayout) rootView, ratingBar);
  }
}
