/*
 * Wraps activity_poster, giving typed access to the root LinearLayout, the cancel and print
 * TextViews and the rvPoster RecyclerView. Every instance is built by bind, and only after all
 * three children are found under the given root. inflate is a shortcut that inflates the layout
 * first and then calls bind.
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
 * View binding for R.layout.activity_preview_poster: the poster screen: the four pages and the cancel and print buttons.
 */
public final class ActivityPreviewPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final RecyclerView rvPoster;

  private ActivityPreviewPosterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnPrint, @NonNull RecyclerView rvPoster) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPrint = btnPrint;
    this.rvPoster = rvPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is what makes inflate return the inflated root instead of the parent. The
    // parent is used only for layout params until the optional addView.
    View root = inflater.inflate(R.layout.activity_preview_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPosterBinding bind(@NonNull View rootView) {
    // Set before each search so that the error below can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.rvPoster;
      RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      return new ActivityPreviewPosterBinding((LinearLayout) rootView, btnCancel, btnPrint, rvPoster);
    }
    // Turns the numeric id into a name of the form package:type/entry, so the message is readable.
    // For example, the name ends in id/rvPoster when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
