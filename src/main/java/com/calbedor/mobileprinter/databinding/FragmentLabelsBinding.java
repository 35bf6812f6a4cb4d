/*
 * Turns the fragment_labels layout into a typed holder. inflate builds the view tree and then
 * calls bind. bind finds btnCancel, rvLabelList and btnNext in that order and either returns a
 * filled binding or throws on the first id it cannot find.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_labels: the label shapes and Next to their templates.
 */
public final class FragmentLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final Button btnNext;

  /**
   * Reached only from bind, after all three views passed their null check, so none of these fields
   * is ever null.
   */
  private FragmentLabelsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel, @NonNull RecyclerView rvLabelList, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvLabelList = rvLabelList;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's own LinearLayout. Adding it
    // to the parent is then done separately, only when requested.
    View root = inflater.inflate(R.layout.fragment_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing. If both rvLabelList
    // and btnNext are absent, only rvLabelList is named, because the block is left at the first
    // null.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvLabelList;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws ClassCastException here.
      return new FragmentLabelsBinding((LinearLayout) rootView, btnCancel, rvLabelList, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
