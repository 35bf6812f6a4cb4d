/*
 * Inflates or wraps bgsdk_dialog_notification and exposes its LinearLayout root, two
 * MaterialButtons (btnYes, btnNo) and a CheckBox. inflate always delegates to bind, which looks
 * the three views up in a fixed order and throws on the first one absent, so callers never see a
 * partly filled binding.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.bgsdk_dialog_notification: the notification permission sheet: yes, no and its checkbox.
 */
public final class BgsdkDialogNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final MaterialButton btnNo;

  /**
   * A CheckBox, so callers can read its checked state through the usual CompoundButton methods.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Private so that only bind, after its checks, can create an instance.
   */
  private BgsdkDialogNotificationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnYes, @NonNull MaterialButton btnNo, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.btnNo = btnNo;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static BgsdkDialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, its layout params apply to the root; attaching is left to the next step
    // so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.bgsdk_dialog_notification, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is btnYes, btnNo, checkBox; the first missing one is the one named in the exception.
      id = R.id.btnYes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.btnNo;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new BgsdkDialogNotificationBinding((LinearLayout) rootView, btnYes, btnNo, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with btnYes and btnNo present but no checkBox, id was last set to
    // R.id.checkBox, so the message ends in "id/checkBox".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
