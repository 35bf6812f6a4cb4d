/*
 * Binds the fragment_explore layout's six required children to typed fields. Two are ImageViews
 * and four are LinearLayout entries. Inflation is routed through bind, which searches below the
 * root for each id in turn. bind builds the instance only when every view is present; otherwise it
 * throws with the missing id's resource name. The fields are final, so a binding keeps pointing at
 * the views of the tree it was made from.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_explore: the Explore tab's help and settings buttons and its
 * four feature cards.
 */
public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAiTest;

  @NonNull
  public final LinearLayout btnLearnDraw;

  @NonNull
  public final LinearLayout btnPrintCalenders;

  @NonNull
  public final ImageView btnQuestion;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final LinearLayout btnSticker;

  /**
   * Only bind constructs instances, passing the root followed by the views in field order.
   */
  private FragmentExploreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAiTest,
      @NonNull LinearLayout btnLearnDraw, @NonNull LinearLayout btnPrintCalenders,
      @NonNull ImageView btnQuestion, @NonNull ImageView btnSetting,
      @NonNull LinearLayout btnSticker) {
    this.rootView = rootView;
    this.btnAiTest = btnAiTest;
    this.btnLearnDraw = btnLearnDraw;
    this.btnPrintCalenders = btnPrintCalenders;
    this.btnQuestion = btnQuestion;
    this.btnSetting = btnSetting;
    this.btnSticker = btnSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater drops the root's layout_ attributes, so whoever attaches
   * getRoot() must give it layout params.
   */
  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but attachToParent false makes layout params come from parent while
   * returning the layout root. The manual addView that follows needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups stop at the first failure. For instance, a layout lacking btnQuestion
    // reports com.calbedor.mobileprinter:id/btnQuestion without checking btnSetting or btnSticker.
    missingId: {
      id = R.id.btnAiTest;
      LinearLayout btnAiTest = ViewBindings.findChildViewById(rootView, id);
      if (btnAiTest == null) {
        break missingId;
      }

      id = R.id.btnLearnDraw;
      LinearLayout btnLearnDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnDraw == null) {
        break missingId;
      }

      id = R.id.btnPrintCalenders;
      LinearLayout btnPrintCalenders = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintCalenders == null) {
        break missingId;
      }

      id = R.id.btnQuestion;
      ImageView btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnSticker;
      LinearLayout btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a LinearLayout for the cast.
      return new FragmentExploreBinding((LinearLayout) rootView, btnAiTest, btnLearnDraw, btnPrintCalenders, btnQuestion, btnSetting, btnSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
