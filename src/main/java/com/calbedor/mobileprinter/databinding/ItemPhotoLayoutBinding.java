/*
 * Gives typed access to one selectable photo layout entry: an icon, a radio button and the root
 * LinearLayout, which is also exposed as itemPhotoLayout. inflate builds the layout and calls
 * bind. bind finds the two children by ID and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_photo_layout: one photo layout of the multiple-photo chooser.
 */
public final class ItemPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * This is the root view, not a looked-up child, so it is never reported as missing.
   */
  @NonNull
  public final LinearLayout itemPhotoLayout;

  @NonNull
  public final RadioButton radioButton;

  private ItemPhotoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon, @NonNull LinearLayout itemPhotoLayout, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.itemPhotoLayout = itemPhotoLayout;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only. Attachment is the job of the step below.
    View root = inflater.inflate(R.layout.item_photo_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go imageIcon, then radioButton. Each one assigns id before searching, so a break
    // leaves the first missing ID in id.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root itself serves as itemPhotoLayout, with no ID search. A root that is not a
      // LinearLayout throws a ClassCastException.
      LinearLayout itemPhotoLayout = (LinearLayout) rootView;

      return new ItemPhotoLayoutBinding((LinearLayout) rootView, imageIcon, itemPhotoLayout, radioButton);
    }
    // id names the child whose lookup failed. It is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
