/*
 * Inflates or wraps bgsdk_dialog_no_internet and exposes its LinearLayout root with two Button
 * children, btnCancel and btnEnableWifi. bind looks both up in that order and builds the instance
 * only when both exist, so both fields are never null once constructed.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;

/**
 * View binding for R.layout.bgsdk_dialog_no_internet: the no-internet dialog's close and retry
 * buttons.
 */
public final class BgsdkDialogNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEnableWifi;

  /**
   * Private: instances come only from bind, which checks every argument first.
   */
  private BgsdkDialogNoInternetBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnEnableWifi) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnableWifi = btnEnableWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the inflater returns the layout root, not parent, and
    // adding to parent is done by hand below.
    View root = inflater.inflate(R.layout.bgsdk_dialog_no_internet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogNoInternetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that failed.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnableWifi;
      // Checked only after btnCancel was found; if both are missing, only btnCancel is reported.
      Button btnEnableWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableWifi == null) {
        break missingId;
      }

      return new BgsdkDialogNoInternetBinding((LinearLayout) rootView, btnCancel, btnEnableWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking btnEnableWifi ends here with "Missing required view with ID:
    // <package>:id/btnEnableWifi".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
