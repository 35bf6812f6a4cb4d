/*
 * Builds a typed holder for the fragment_learn_to_draw layout. inflate creates the views without
 * attaching them and hands the top view to bind. bind checks btnBack, progressBar and rvLearnDraw
 * in turn and returns a binding only when all three exist. If one is missing it throws, naming the
 * first missing id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_learn_to_draw: the drawing categories with their progress.
 */
public final class FragmentLearnToDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLearnDraw;

  /**
   * Private and called only from bind with views already checked, so each field keeps a non-null
   * view.
   */
  private FragmentLearnToDrawBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLearnDraw) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.rvLearnDraw = rvLearnDraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnToDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnToDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's top view. The optional
    // attaching is done by hand below, and bind always gets the view it expects.
    View root = inflater.inflate(R.layout.fragment_learn_to_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnToDrawBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched when a lookup returns null. Leaving the block early
    // keeps that value for the error message below instead of checking the remaining views.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvLearnDraw;
      RecyclerView rvLearnDraw = ViewBindings.findChildViewById(rootView, id);
      if (rvLearnDraw == null) {
        break missingId;
      }

      // The same view passed in becomes rootView, so getRoot returns the exact view handed to
      // bind.
      return new FragmentLearnToDrawBinding((LinearLayout) rootView, btnBack, progressBar, rvLearnDraw);
    }
    // Runs only when the block was left early. Searching with progressBar missing, for example,
    // ends here with id equal to R.id.progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
