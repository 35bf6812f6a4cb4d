/*
 * Binds one selectable frame card: a LinearLayout root with an icon and a radio button. bind finds
 * the two children by id and passes the root itself as itemLabelCard, so that field and getRoot()
 * are the same view.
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
 * View binding for R.layout.item_frame_card: one frame of the frame chooser.
 */
public final class ItemFrameCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout itemLabelCard;

  @NonNull
  public final RadioButton radioButton;

  private ItemFrameCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon, @NonNull LinearLayout itemLabelCard, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.itemLabelCard = itemLabelCard;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent is consulted only for LayoutParams; true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_frame_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameCardBinding bind(@NonNull View rootView) {
    int id;
    // There are two lookups, icon first. If imageIcon exists but radioButton does not, id is
    // R.id.radioButton when the block is left.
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

      // No id is set for this step, so a wrong root type surfaces as ClassCastException, never as
      // the missing-view message.
      LinearLayout itemLabelCard = (LinearLayout) rootView;

      // The same root is passed twice, once as rootView and once as itemLabelCard.
      return new ItemFrameCardBinding((LinearLayout) rootView, imageIcon, itemLabelCard, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
