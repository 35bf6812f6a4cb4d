/*
 * Binds the bottom_sheet_printer_brand layout, a LinearLayout root holding one RecyclerView.
 * Inflating with or without a parent always ends in bind, which finds the list by id or throws a
 * NullPointerException naming the id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.bottom_sheet_printer_brand: the printer brand sheet.
 */
public final class BottomSheetPrinterBrandBinding implements ViewBinding {
  /**
   * bind casts the given view to this type after the lookup succeeds. A different root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetPrinterBrandBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPrinterBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPrinterBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.bottom_sheet_printer_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPrinterBrandBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a failure always reports recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BottomSheetPrinterBrandBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
