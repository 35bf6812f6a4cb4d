/*
 * Binds the fragment_email_tutorial layout's back text, ViewPager2 and indicator container to
 * fields. Either inflate overload ends in bind, which returns an instance only if all three are
 * found. indicators is a LinearLayout, so indicator views can be added to it directly.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_email_tutorial: the e-mail printing tutorial: back, the pages and one dot per page.
 */
public final class FragmentEmailTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout indicators;

  /**
   * Private; bind is its only caller and passes views already checked as non-null.
   */
  private FragmentEmailTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull ViewPager2 pager, @NonNull LinearLayout indicators) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pager = pager;
    this.indicators = indicators;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is not attached during inflation, so the result is always the layout root. A later
   * addView requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentEmailTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnBack, pager, indicators. The id left in place when the block breaks is the
    // first that was not found, e.g. com.calbedor.mobileprinter:id/pager when the pager is
    // missing.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicators;
      LinearLayout indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; a different root type throws ClassCastException.
      return new FragmentEmailTutorialBinding((LinearLayout) rootView, btnBack, pager, indicators);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
