/*
 * Binds one calendar-template card. inflate builds the view and bind checks for its single image
 * child, then either returns a binding whose root is the card itself or throws if the image is
 * absent.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_calendar_template: one calendar template with its preview.
 */
public final class ItemCalendarTemplateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTemplate;

  /**
   * Only bind calls this, after the lookup has shown that ivTemplate is non-null.
   */
  private ItemCalendarTemplateBinding(@NonNull CardView rootView, @NonNull ImageView ivTemplate) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the item LayoutParams from the parent,
    // while attaching stays under the caller's control.
    View root = inflater.inflate(R.layout.item_calendar_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTemplate;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      return new ItemCalendarTemplateBinding((CardView) rootView, ivTemplate);
    }
    // Turns the missing id into its full resource name for the exception text, for example
    // com.calbedor.mobileprinter:id/ivTemplate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
