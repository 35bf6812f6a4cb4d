/*
 * Creates a typed holder for the fragment_printable layout, whose top view is a FrameLayout.
 * inflate produces the views and passes the root to bind. bind finds bottomLayout, btnRetry,
 * noFileLayout and rvCategoryList in that order. It returns a binding only when all four exist,
 * and otherwise throws a NullPointerException naming the first missing one.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_printable: the Printable tab's category list and its could-
 * not-load view with a retry button.
 */
public final class FragmentPrintableBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other layouts here, this root is a FrameLayout. Both
   * getRoot and the cast in bind depend on that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout noFileLayout;

  @NonNull
  public final RecyclerView rvCategoryList;

  private FragmentPrintableBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnRetry,
      @NonNull LinearLayout noFileLayout, @NonNull RecyclerView rvCategoryList) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnRetry = btnRetry;
    this.noFileLayout = noFileLayout;
    this.rvCategoryList = rvCategoryList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the FrameLayout itself, not the parent. Attaching happens
    // in the next step only when asked for, and with a null parent that step throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_printable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintableBinding bind(@NonNull View rootView) {
    int id;
    // The first view that cannot be found ends the block with id naming it. For example, with
    // btnRetry present but noFileLayout absent, the error names noFileLayout and rvCategoryList is
    // never searched.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.noFileLayout;
      LinearLayout noFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFileLayout == null) {
        break missingId;
      }

      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      // If the layout's top element were not a FrameLayout, this cast would throw
      // ClassCastException even though every child was found.
      return new FragmentPrintableBinding((FrameLayout) rootView, bottomLayout, btnRetry, noFileLayout, rvCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
