/*
 * Holds typed references to one label card's icon, label text and radio button, so callers need no
 * ID lookups of their own. A binding comes from inflate, which builds the layout and hands its
 * root to bind, or from bind on a view that is already inflated. bind fails with an exception
 * naming the first required child it cannot find, so a layout that lacks a view fails at bind time
 * rather than on later use. getRoot returns the top view, which the caller adds to a list or
 * screen.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_label_card: one label shape.
 */
public final class ItemLabelCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout itemLabelCard;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final RadioButton radioButton;

  private ItemLabelCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLabelCard, @NonNull ImageView imageIcon, @NonNull TextView tvLabel, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.itemLabelCard = itemLabelCard;
    this.imageIcon = imageIcon;
    this.tvLabel = tvLabel;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. The false keeps the new view
    // detached, so it is attached only by the step below and only when asked.
    View root = inflater.inflate(R.layout.item_label_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException. The
      // one-argument inflate passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. Breaking out therefore leaves id holding
    // the first child that was not found, and the order of the three lookups decides which ID an
    // error reports.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // If the inflated root is not a LinearLayout, this cast throws a ClassCastException.
      return new ItemLabelCardBinding((LinearLayout) rootView, (LinearLayout) rootView, imageIcon, tvLabel, radioButton);
    }
    // Turns the numeric ID into its resource name, so the message names the absent view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
