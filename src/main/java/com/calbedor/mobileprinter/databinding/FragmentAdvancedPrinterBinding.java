/*
 * Holds direct references to the four child views of the fragment_advanced_printer layout, so
 * callers use fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind checks every required child and is the only place the private
 * constructor is called.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_advanced_printer: the poster, multiple-photo and frame choosers.
 */
public final class FragmentAdvancedPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, after each view has been checked as non-null.
   */
  private FragmentAdvancedPrinterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnNext, @NonNull RecyclerView rvLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.rvLayout = rvLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so the root still gets layout params
   * from parent. LayoutInflater then returns the layout's root rather than parent, and the add is
   * done by hand. When attachToParent is true, parent must not be null, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentAdvancedPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_advanced_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedPrinterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so a break leaves the first missing view's id in the
    // listed order. For example, with btnNext absent the message ends in
    // com.calbedor.mobileprinter:id/btnNext.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rvLayout;
      RecyclerView rvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAdvancedPrinterBinding((LinearLayout) rootView, btnCancel, btnNext, rvLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
