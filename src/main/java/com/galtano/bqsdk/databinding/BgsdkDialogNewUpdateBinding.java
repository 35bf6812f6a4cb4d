/*
 * Inflates or wraps the bgsdk_dialog_new_update layout and exposes its LinearLayout root plus the
 * child with id updateNowButton as a MaterialButton. Both inflate overloads end in bind, so a
 * returned instance always holds a found, non-null button; a layout without that id makes bind
 * throw instead.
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

/**
 * View binding for R.layout.bgsdk_dialog_new_update: the new-version dialog and its update button.
 */
public final class BgsdkDialogNewUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton updateNowButton;

  private BgsdkDialogNewUpdateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton updateNowButton) {
    this.rootView = rootView;
    this.updateNowButton = updateNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogNewUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogNewUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params for it, while false keeps the returned
    // view the layout's root; with true, inflate would return parent and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.bgsdk_dialog_new_update, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogNewUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.updateNowButton;
      MaterialButton updateNowButton = ViewBindings.findChildViewById(rootView, id);
      if (updateNowButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new BgsdkDialogNewUpdateBinding((LinearLayout) rootView, updateNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through break, where id still holds the failed lookup, e.g. "Missing required
    // view with ID: <package>:id/updateNowButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
