/*
 * Binds activity_delete_page, a LinearLayout root with an ImageView, a MaterialCardView, a
 * TextView and a ViewPager2, to final fields. inflate inflates the layout and passes its root to
 * bind. bind resolves back_button, delete_button, page_text_view and view_pager2 in order. Only
 * when all four exist does it call the private constructor; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.mobileprinter.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the activity_delete_page layout used by DeletePageActivity.
 */
public final class ActivityDeletePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * A MaterialCardView rather than a Button; it still takes click listeners like any View.
   */
  @NonNull
  public final MaterialCardView deleteButton;

  @NonNull
  public final TextView pageTextView;

  /**
   * Shows no pages until the caller sets an adapter; pageTextView is a separate view that the
   * binding does not tie to the pager's position.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityDeletePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull MaterialCardView deleteButton, @NonNull TextView pageTextView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.pageTextView = pageTextView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeletePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeletePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in this call, so the result is the layout root rather than parent. The root
    // is added to parent next only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_delete_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeletePageBinding bind(@NonNull View rootView) {
    int id;
    // If back_button and delete_button are found but page_text_view is not, id is left at
    // R.id.page_text_view and the view_pager2 lookup never runs.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialCardView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.page_text_view;
      TextView pageTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageTextView == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityDeletePageBinding((LinearLayout) rootView, backButton, deleteButton,
          pageTextView, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
