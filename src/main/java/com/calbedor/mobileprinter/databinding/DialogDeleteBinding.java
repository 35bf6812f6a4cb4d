/*
 * Binds the dialog_delete layout, a LinearLayout root with two TextView buttons found by the ids
 * cancel_button and ok_button. Inflation routes through bind, which checks cancel_button first and
 * then ok_button, and throws a NullPointerException naming the first one missing.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * Holds the views of the dialog_delete layout used by DeleteDialog.
 */
public final class DialogDeleteBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout after both buttons are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the layout id cancel_button, so a missing view is reported under that snake_case
   * name, not the field name.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  private DialogDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both buttons are absent, only cancel_button is reported, since ok_button is never
      // looked up.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new DialogDeleteBinding((LinearLayout) rootView, cancelButton, okButton);
    }
    // Converts the failed id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
