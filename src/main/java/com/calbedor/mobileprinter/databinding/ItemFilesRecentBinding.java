/*
 * Binds a swipeable file row inflated from item_files_recent. Its SwipeRevealLayout root carries
 * seven children found by id: an icon, edit and delete images, a main LinearLayout, and name,
 * size, time and year labels. bind checks each in turn and throws on the first absent one.
 * Otherwise it wraps them in a binding whose fields never change.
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
import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * Binds item_files_recent.xml: a file row in a swipe layout, its edit and delete buttons under it.
 */
public final class ItemFilesRecentBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Not a child: bind stores the root here too, so this field and getRoot() are one object.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvNameFile;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYearFile;

  private ItemFilesRecentBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView btnEdit, @NonNull ImageView ivFile, @NonNull LinearLayout layoutMain,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvFileSize,
      @NonNull TextView tvNameFile, @NonNull TextView tvTime, @NonNull TextView tvYearFile) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivFile = ivFile;
    this.layoutMain = layoutMain;
    this.swipeLayout = swipeLayout;
    this.tvFileSize = tvFileSize;
    this.tvNameFile = tvNameFile;
    this.tvTime = tvTime;
    this.tvYearFile = tvYearFile;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without a parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilesRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so the addView below is the only attach and happens only
    // on request.
    View root = inflater.inflate(R.layout.item_files_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilesRecentBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated just before every lookup, the value it holds after a break identifies
    // the failing child. For example, a row lacking btnEdit stops at the second lookup with id set
    // to R.id.btnEdit.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ivFile;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // Takes the root as the swipe container without a lookup. This is the one field bind cannot
      // report as missing, and a root that is not a SwipeRevealLayout ends in ClassCastException.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvNameFile;
      TextView tvNameFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFile == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvYearFile;
      TextView tvYearFile = ViewBindings.findChildViewById(rootView, id);
      if (tvYearFile == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new ItemFilesRecentBinding((SwipeRevealLayout) rootView, btnDelete, btnEdit, ivFile,
          layoutMain, swipeLayout, tvFileSize, tvNameFile, tvTime, tvYearFile);
    }
    // The name resolved here comes from the id left by the failing step, for example
    // com.calbedor.mobileprinter:id/btnEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
