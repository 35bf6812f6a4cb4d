/*
 * Binds one row in a list of discovered printers: a name text, an address text and the root
 * LinearLayout, also exposed as item. inflate creates the row and calls bind. bind resolves both
 * text views by ID and throws a NullPointerException naming the first one missing. Callers fill
 * name and ipAddress and hook selection onto item.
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
 * View binding for R.layout.item_printer_device: one printer found on the network.
 */
public final class ItemPrinterDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ipAddress;

  /**
   * This is the root view itself, so bind assigns it without an ID lookup.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  private ItemPrinterDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView ipAddress, @NonNull LinearLayout item, @NonNull TextView name) {
    this.rootView = rootView;
    this.ipAddress = ipAddress;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The view is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_printer_device, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The search order is ipAddress, then name. id holds each ID before its search, so a break
    // leaves the first missing one.
    missingId: {
      id = R.id.ipAddress;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root doubles as item. A root of any type other than LinearLayout throws a
      // ClassCastException.
      LinearLayout item = (LinearLayout) rootView;

      return new ItemPrinterDeviceBinding((LinearLayout) rootView, ipAddress, item, name);
    }
    // The resource name of the failed ID makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
