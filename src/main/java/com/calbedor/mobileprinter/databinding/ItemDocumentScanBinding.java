/*
 * Binds one document row: a LinearLayout root with a tick image, date and name labels, and a
 * thumbnail. bind looks up the four children in that order and constructs the binding only when
 * all of them are present. The inflate overloads just create the root first and pass it on.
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
 * View binding for R.layout.item_document_scan: one scanned PDF with its first page, name, date
 * and tick box.
 */
public final class ItemDocumentScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView despite its name, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView thumbnail;

  private ItemDocumentScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull TextView date, @NonNull TextView name, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.date = date;
    this.name = name;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_document_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentScanBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress: checkBox, date, name, thumbnail. If only thumbnail is
    // missing, the first three lookups succeed and the message names thumbnail.
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ItemDocumentScanBinding((LinearLayout) rootView, checkBox, date, name, thumbnail);
    }
    // getResourceName gives the package, type and entry name, so the message reads like
    // com.calbedor.mobileprinter:id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
