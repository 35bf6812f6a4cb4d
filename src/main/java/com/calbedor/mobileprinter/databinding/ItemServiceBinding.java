/*
 * Binds one service row: a logo image, a name text and the root LinearLayout, also exposed as
 * item. inflate builds the row and calls bind. bind resolves the logo and the name by ID and
 * throws a NullPointerException naming the first one absent. Callers set logo and name and put
 * click handling on item.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_service: one print plug-in row.
 */
public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same view as the root, assigned in bind without an ID search.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  private ItemServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull ImageView logo, @NonNull TextView name) {
    this.rootView = rootView;
    this.item = item;
    this.logo = logo;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view stays detached unless the step below attaches
    // it.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    int id;
    // logo is looked up before name. Each step writes its ID into id first, so a break reports the
    // first absent child.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is reused as item. A root that is not a LinearLayout throws a ClassCastException.
      LinearLayout item = (LinearLayout) rootView;

      return new ItemServiceBinding((LinearLayout) rootView, item, logo, name);
    }
    // The failing ID is converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
