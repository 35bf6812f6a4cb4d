/*
 * Wraps the bottom_sheet layout, a LinearLayout root with five TextView buttons. Callers either
 * inflate a fresh copy, optionally adding it to a parent, or bind a view they already have; both
 * paths go through bind. bind resolves the five ids in declaration order and builds the holder
 * only after all of them are found. A missing id stops the lookups and raises a
 * NullPointerException that names it, so a partly filled instance can never be returned.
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
 * View binding for R.layout.bottom_sheet: the webmail shortcuts sheet.
 */
public final class BottomSheetBinding implements ViewBinding {
  /**
   * Set once in the constructor, and only bind calls the constructor, so the field is never null
   * after binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gmailButton;

  @NonNull
  public final TextView icloudMailButton;

  @NonNull
  public final TextView outlookMailButton;

  @NonNull
  public final TextView zohoMailButton;

  @NonNull
  public final TextView otherButton;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView gmailButton, @NonNull TextView icloudMailButton, @NonNull TextView outlookMailButton, @NonNull TextView zohoMailButton, @NonNull TextView otherButton) {
    this.rootView = rootView;
    this.gmailButton = gmailButton;
    this.icloudMailButton = icloudMailButton;
    this.outlookMailButton = outlookMailButton;
    this.zohoMailButton = zohoMailButton;
    this.otherButton = otherButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root's layout_ attributes are then not applied as layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are built against it. The view is
    // added by hand below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from gmailButton to otherButton. If two ids are missing, only the earlier one is
    // reported: with icloudMailButton and zohoMailButton both absent, the message names
    // icloudMailButton.
    missingId: {
      id = R.id.gmailButton;
      TextView gmailButton = ViewBindings.findChildViewById(rootView, id);
      if (gmailButton == null) {
        break missingId;
      }

      id = R.id.icloudMailButton;
      TextView icloudMailButton = ViewBindings.findChildViewById(rootView, id);
      if (icloudMailButton == null) {
        break missingId;
      }

      id = R.id.outlookMailButton;
      TextView outlookMailButton = ViewBindings.findChildViewById(rootView, id);
      if (outlookMailButton == null) {
        break missingId;
      }

      id = R.id.zohoMailButton;
      TextView zohoMailButton = ViewBindings.findChildViewById(rootView, id);
      if (zohoMailButton == null) {
        break missingId;
      }

      id = R.id.otherButton;
      TextView otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new BottomSheetBinding((LinearLayout) rootView, gmailButton, icloudMailButton, outlookMailButton, zohoMailButton, otherButton);
    }
    // getResourceName returns the full package:type/name form of the id, so the message ends in
    // something like ":id/otherButton" and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
