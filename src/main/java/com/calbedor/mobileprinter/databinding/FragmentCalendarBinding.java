/*
 * Binds the fragment_calendar layout: the cancel and next texts and two RecyclerViews, rvMonth and
 * rvLayout. inflate builds the tree and passes it to bind. bind confirms each child exists before
 * calling the private constructor. Adapters and click listeners are left to the caller.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_calendar: the calendar screen's month chips, template grid, Next and Cancel.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView rvMonth;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final TextView btnNext;

  /**
   * Called only from bind, after all four lookups have returned non-null views.
   */
  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull RecyclerView rvMonth, @NonNull RecyclerView rvLayout, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvMonth = rvMonth;
    this.rvLayout = rvLayout;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the binding wraps the layout root. Attaching is done afterwards
   * through addView, which needs parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The block is exited early by the first failed lookup, and id still holds that view's id. If
    // rvMonth is absent, the error names com.calbedor.mobileprinter:id/rvMonth and rvLayout is
    // never searched.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvMonth;
      RecyclerView rvMonth = ViewBindings.findChildViewById(rootView, id);
      if (rvMonth == null) {
        break missingId;
      }

      id = R.id.rvLayout;
      RecyclerView rvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FragmentCalendarBinding((LinearLayout) rootView, btnCancel, rvMonth, rvLayout, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
