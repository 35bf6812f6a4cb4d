/*
 * Gives typed access to one printer brand row: a name text, a logo image and the root
 * LinearLayout, which is also exposed as item. inflate builds the row and calls bind. bind looks
 * up the name and the logo by ID and throws a NullPointerException naming the first one missing.
 * Callers typically attach click handling to item and fill in brandName and logo.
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
 * View binding for R.layout.item_printer_brand: one printer brand row.
 */
public final class ItemPrinterBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandName;

  /**
   * This is the root itself, so it needs no lookup and always matches getRoot().
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView logo;

  private ItemPrinterBrandBinding(@NonNull LinearLayout rootView, @NonNull TextView brandName, @NonNull LinearLayout item, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.item = item;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attachment waits for the addView below.
    View root = inflater.inflate(R.layout.item_printer_brand, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterBrandBinding bind(@NonNull View rootView) {
    int id;
    // brandName is checked before logo. Because id is assigned before each search, a break reports
    // the first child that was absent.
    missingId: {
      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is reused as item. A root that is not a LinearLayout throws a ClassCastException
      // here.
      LinearLayout item = (LinearLayout) rootView;

      return new ItemPrinterBrandBinding((LinearLayout) rootView, brandName, item, logo);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
