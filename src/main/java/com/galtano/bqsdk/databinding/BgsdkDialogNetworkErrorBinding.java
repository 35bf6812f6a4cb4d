/*
 * Binds the eight views of the server-error dialog layout. inflate builds the layout detached,
 * adds it to the parent only when attachToParent is true, then hands the root to bind. bind looks
 * up the eight ids in a fixed order and returns a binding only if every one is found; otherwise it
 * throws a NullPointerException naming the first id that was missing.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;

/**
 * View binding for R.layout.bgsdk_dialog_network_error: the server-error dialog's title, message,
 * error code, foldable details and its buttons.
 */
public final class BgsdkDialogNetworkErrorBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts it without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRetry;

  /**
   * The details toggle is bound as a TextView, not a Button, so it takes only TextView methods.
   */
  @NonNull
  public final TextView btnToggleDetails;

  @NonNull
  public final ScrollView containerDetails;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and each field therefore holds a view
   * that was found.
   */
  private BgsdkDialogNetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnRetry, @NonNull TextView btnToggleDetails,
      @NonNull ScrollView containerDetails, @NonNull TextView tvDetails,
      @NonNull TextView tvErrorCode, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.btnToggleDetails = btnToggleDetails;
    this.containerDetails = containerDetails;
    this.tvDetails = tvDetails;
    this.tvErrorCode = tvErrorCode;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so it gets the parent's layout params; with attachToParent
    // true the parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.bgsdk_dialog_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails the same way in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogNetworkErrorBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the id that was last tried.
    int id;
    // Lookups run btnClose, btnRetry, btnToggleDetails, containerDetails, tvDetails, tvErrorCode,
    // tvMessage, tvTitle; if btnRetry and tvTitle are both missing, the error names btnRetry
    // because it is checked second.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnToggleDetails;
      TextView btnToggleDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleDetails == null) {
        break missingId;
      }

      id = R.id.containerDetails;
      ScrollView containerDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerDetails == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvErrorCode;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned a view.
      return new BgsdkDialogNetworkErrorBinding((LinearLayout) rootView, btnClose, btnRetry, btnToggleDetails, containerDetails, tvDetails, tvErrorCode, tvMessage, tvTitle);
    }
    // The message carries the full resource name, for example "<package>:id/tvMessage", which
    // tells which layout file lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
