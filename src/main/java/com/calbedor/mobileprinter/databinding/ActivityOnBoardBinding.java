/*
 * Binds the activity_on_board layout, holding a ViewPager2, a LinearLayout row, a start control
 * and its text, and two ad frames under a ConstraintLayout root. The inflate overloads create the
 * tree and call bind, which can also wrap an existing root. bind resolves six ids in a fixed order
 * and throws naming the first one missing. The root is the only one of these bindings that is a
 * ConstraintLayout.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_on_board: the slide pager, its dot row, the next/start
 * button and the native ad containers.
 */
public final class ActivityOnBoardBinding implements ViewBinding {
  /**
   * getRoot returns ConstraintLayout, not LinearLayout, so code expecting the other bindings' root
   * type must not assume it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * A FrameLayout rather than a Button, so its visible label comes from tvStart.
   */
  @NonNull
  public final FrameLayout btnStart;

  /**
   * Found by id like the other views. This binding adds no children to it.
   */
  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind calls it, after all six views have passed their null checks.
   */
  private ActivityOnBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull FrameLayout adViewContainer,
      @NonNull FrameLayout btnStart, @NonNull LinearLayout indicatorLayout,
      @NonNull TextView tvStart, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.adViewContainer = adViewContainer;
    this.btnStart = btnStart;
    this.indicatorLayout = indicatorLayout;
    this.tvStart = tvStart;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, and attachment is left to addView below. This keeps the
    // value handed to bind the ConstraintLayout root rather than parent.
    View root = inflater.inflate(R.layout.activity_on_board, parent, false);
    // A null parent with attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run ad container, ad view, start frame, indicator row, start text, pager. id is set
    // before each, so a break names only the first missing view.
    missingId: {
      id = R.id.ad_container_view;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_start;
      FrameLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the given root is of another
      // type, even though every child view was found.
      return new ActivityOnBoardBinding((ConstraintLayout) rootView, adContainerView,
          adViewContainer, btnStart, indicatorLayout, tvStart, viewPager);
    }
    // Only a break gets here; the id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
