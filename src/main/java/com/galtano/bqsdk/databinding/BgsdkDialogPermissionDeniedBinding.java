/*
 * Gives typed access to the permission-denied dialog layout: body text, close card, go-to-setting
 * button, headline text and icon, all under a ConstraintLayout root. Callers either call inflate,
 * which inflates the layout resource and passes the result to bind, or call bind on a view they
 * already hold. bind looks up each child by resource id in a fixed order and builds the binding
 * only when all five are found, otherwise it throws. Every field is final and set once in the
 * private constructor.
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

import com.galtano.bqsdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class BgsdkDialogPermissionDeniedBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot; bind casts the supplied root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialCardView closeButton;

  @NonNull
  public final MaterialButton goToSettingButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView icon;

  private BgsdkDialogPermissionDeniedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull MaterialCardView closeButton,
      @NonNull MaterialButton goToSettingButton, @NonNull TextView headlineText,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.closeButton = closeButton;
    this.goToSettingButton = goToSettingButton;
    this.headlineText = headlineText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the parent here only
    // supplies layout params for the root; passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bgsdk_dialog_permission_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogPermissionDeniedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialCardView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.goToSettingButton;
      MaterialButton goToSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingButton == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new BgsdkDialogPermissionDeniedBinding((ConstraintLayout) rootView, bodyText,
          closeButton, goToSettingButton, headlineText, icon);
    }
    // Reached only through a break, when id still holds the id that failed: if bodyText is found
    // but closeButton is not, id is R.id.closeButton and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
