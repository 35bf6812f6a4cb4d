/*
 * Creates a typed holder for the fragment_see_articles_draw layout. inflate builds the view tree
 * and calls bind. bind searches btnBack, tvTitle, progressBar and rvArticles in that order. It
 * returns a binding with all four set, or throws naming the first one that is missing.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_see_articles_draw: the drawings of one category.
 */
public final class FragmentSeeArticlesDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvArticles;

  /**
   * Only bind calls this, with four views already checked, so no field is ever null.
   */
  private FragmentSeeArticlesDrawBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvArticles) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.progressBar = progressBar;
    this.rvArticles = rvArticles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeeArticlesDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeeArticlesDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's LinearLayout root, the view bind casts. If
    // attachToParent is set, that view is added to the parent in the next step.
    View root = inflater.inflate(R.layout.fragment_see_articles_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeeArticlesDrawBinding bind(@NonNull View rootView) {
    int id;
    // The id left in id when the block breaks is the first view that failed. If both tvTitle and
    // rvArticles are missing, only tvTitle is reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvArticles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      // The LinearLayout cast requires that root type. Any other root element throws
      // ClassCastException here even when every child exists.
      return new FragmentSeeArticlesDrawBinding((LinearLayout) rootView, btnBack, tvTitle, progressBar, rvArticles);
    }
    // Reached only through a break. getResourceName gives a name such as
    // "com.calbedor.mobileprinter:id/rvArticles" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
