/*
 * Gives typed access to the three views of the dialog_back_to_exit layout, so callers need no
 * findViewById calls or casts. inflate builds the layout and passes its root to bind. bind can
 * also be called on its own with a root inflated elsewhere, and it either fills every field or
 * throws.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for R.layout.dialog_back_to_exit: the native ad slot and the cancel and exit
 * buttons.
 */
public final class DialogBackToExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaterialButton btnDialogExCancel;

  @NonNull
  public final MaterialButton btnDialogExExit;

  private DialogBackToExitBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull MaterialButton btnDialogExCancel,
      @NonNull MaterialButton btnDialogExExit) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnDialogExCancel = btnDialogExCancel;
    this.btnDialogExExit = btnDialogExExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackToExitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackToExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because LayoutInflater would otherwise return the parent, not the
    // layout root that bind needs; when attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_back_to_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackToExitBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out of this block leaves the first missing ID for
    // the message below.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnDialogExCancel;
      MaterialButton btnDialogExCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogExCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogExExit;
      MaterialButton btnDialogExExit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogExExit == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of any other type throws ClassCastException.
      return new DialogBackToExitBinding((LinearLayout) rootView, adViewContainer,
          btnDialogExCancel, btnDialogExExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if btnDialogExCancel is absent, id is R.id.btnDialogExCancel and the message names
    // it as package:id/btnDialogExCancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
