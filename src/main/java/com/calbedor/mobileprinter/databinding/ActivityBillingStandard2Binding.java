/*
 * Connects the views of the activity_billing_standard_2 layout to typed, final fields, so screen
 * code can reach them without its own findViewById calls. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both paths end
 * in bind, which looks up 28 required child ids and then runs the private constructor. If any id
 * is absent, no binding is built and a NullPointerException names the first missing id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.mobileprinter.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for R.layout.activity_billing_standard_2: the weekly/yearly paywall with the
 * free-trial toggle.
 */
public final class ActivityBillingStandard2Binding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout rather than a Button, so only View and ViewGroup methods such as
   * setOnClickListener are available here without a cast.
   */
  @NonNull
  public final ConstraintLayout btnClose;

  /**
   * btnContinue, btnFreeTrial, btnWeeklyPlan and btnYearlyPlan are all MaterialCardView
   * containers, so card features such as stroke and checked state can be set directly through
   * these fields.
   */
  @NonNull
  public final MaterialCardView btnContinue;

  @NonNull
  public final MaterialCardView btnFreeTrial;

  /**
   * A LinearLayout container; tvNoThanks is bound as its own field, so its text can be changed
   * without walking this layout's children.
   */
  @NonNull
  public final LinearLayout btnNoThanks;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnTermsOfUse;

  @NonNull
  public final MaterialCardView btnWeeklyPlan;

  @NonNull
  public final MaterialCardView btnYearlyPlan;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final LinearLayout dotsLayout;

  /**
   * freeChecked and freeUnchecked are two independent ImageViews; the binding does not link them,
   * so showing one and hiding the other is up to the caller.
   */
  @NonNull
  public final ImageView freeChecked;

  @NonNull
  public final ImageView freeUnchecked;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llFreeTrialDetails;

  /**
   * separatorSkip and spaceRestore are bound as plain View, so only the base View API, such as
   * setVisibility, is available on them.
   */
  @NonNull
  public final View separatorSkip;

  @NonNull
  public final View spaceRestore;

  @NonNull
  public final TextView tv3DayTrial;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContentFreeTrial;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvNoThanks;

  @NonNull
  public final TextView tvPriceWeek;

  @NonNull
  public final TextView tvPriceYear;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitleFreeTrial;

  /**
   * Shows no pages until the caller sets an adapter; dotsLayout is a separate LinearLayout that
   * the binding does not tie to the pager's position.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only place that creates instances, and every instance has passed all
   * 28 null checks.
   */
  private ActivityBillingStandard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnClose, @NonNull MaterialCardView btnContinue,
      @NonNull MaterialCardView btnFreeTrial, @NonNull LinearLayout btnNoThanks,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnRestore, @NonNull TextView btnSkip,
      @NonNull TextView btnTermsOfUse, @NonNull MaterialCardView btnWeeklyPlan,
      @NonNull MaterialCardView btnYearlyPlan, @NonNull RelativeLayout closeLayout,
      @NonNull LinearLayout dotsLayout, @NonNull ImageView freeChecked,
      @NonNull ImageView freeUnchecked, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llFreeTrialDetails, @NonNull View separatorSkip,
      @NonNull View spaceRestore, @NonNull TextView tv3DayTrial, @NonNull TextView tvClose,
      @NonNull TextView tvContentFreeTrial, @NonNull TextView tvContinue,
      @NonNull TextView tvNoThanks, @NonNull TextView tvPriceWeek, @NonNull TextView tvPriceYear,
      @NonNull TextView tvTerm, @NonNull TextView tvTitleFreeTrial, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnFreeTrial = btnFreeTrial;
    this.btnNoThanks = btnNoThanks;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRestore = btnRestore;
    this.btnSkip = btnSkip;
    this.btnTermsOfUse = btnTermsOfUse;
    this.btnWeeklyPlan = btnWeeklyPlan;
    this.btnYearlyPlan = btnYearlyPlan;
    this.closeLayout = closeLayout;
    this.dotsLayout = dotsLayout;
    this.freeChecked = freeChecked;
    this.freeUnchecked = freeUnchecked;
    this.ivClose = ivClose;
    this.llFreeTrialDetails = llFreeTrialDetails;
    this.separatorSkip = separatorSkip;
    this.spaceRestore = spaceRestore;
    this.tv3DayTrial = tv3DayTrial;
    this.tvClose = tvClose;
    this.tvContentFreeTrial = tvContentFreeTrial;
    this.tvContinue = tvContinue;
    this.tvNoThanks = tvNoThanks;
    this.tvPriceWeek = tvPriceWeek;
    this.tvPriceYear = tvPriceYear;
    this.tvTerm = tvTerm;
    this.tvTitleFreeTrial = tvTitleFreeTrial;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root on every call; this is the view to pass to setContentView or to add to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attaching, so layout parameters declared on the root
   * element are not applied.
   */
  @NonNull
  public static ActivityBillingStandard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingStandard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build layout parameters for the
    // parent's type without adding the view. The result is then the layout's own root rather than
    // parent, and it is added by hand next. That add needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_billing_standard_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingStandard2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first and breaks out of this block on null; reaching the return means
    // all 28 views were found. If btnClose and btnContinue are found but btnFreeTrial is not, the
    // break leaves id equal to R.id.btnFreeTrial, and no later ids are searched.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById returns a generic type, so a view with this id but a different class
      // fails here with a ClassCastException instead of returning null.
      ConstraintLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialCardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnFreeTrial;
      MaterialCardView btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = R.id.btnNoThanks;
      LinearLayout btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnTermsOfUse;
      TextView btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }

      id = R.id.btnWeeklyPlan;
      MaterialCardView btnWeeklyPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnWeeklyPlan == null) {
        break missingId;
      }

      id = R.id.btnYearlyPlan;
      MaterialCardView btnYearlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnYearlyPlan == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.freeChecked;
      ImageView freeChecked = ViewBindings.findChildViewById(rootView, id);
      if (freeChecked == null) {
        break missingId;
      }

      id = R.id.freeUnchecked;
      ImageView freeUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (freeUnchecked == null) {
        break missingId;
      }

      // The resource id is iv_close while the field is ivClose, so renaming the id in the layout
      // means changing this line as well.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFreeTrialDetails;
      LinearLayout llFreeTrialDetails = ViewBindings.findChildViewById(rootView, id);
      if (llFreeTrialDetails == null) {
        break missingId;
      }

      id = R.id.separatorSkip;
      View separatorSkip = ViewBindings.findChildViewById(rootView, id);
      if (separatorSkip == null) {
        break missingId;
      }

      id = R.id.spaceRestore;
      View spaceRestore = ViewBindings.findChildViewById(rootView, id);
      if (spaceRestore == null) {
        break missingId;
      }

      id = R.id.tv3DayTrial;
      TextView tv3DayTrial = ViewBindings.findChildViewById(rootView, id);
      if (tv3DayTrial == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvContentFreeTrial;
      TextView tvContentFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFreeTrial == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvNoThanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      id = R.id.tvPriceWeek;
      TextView tvPriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWeek == null) {
        break missingId;
      }

      id = R.id.tvPriceYear;
      TextView tvPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYear == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTitleFreeTrial;
      TextView tvTitleFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFreeTrial == null) {
        break missingId;
      }

      // The last of the 28 lookups; their order only decides which missing id is reported when
      // several are absent.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast runs after every lookup, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException even when all children were found.
      return new ActivityBillingStandard2Binding((ConstraintLayout) rootView, btnClose, btnContinue,
          btnFreeTrial, btnNoThanks, btnPrivacyPolicy, btnRestore, btnSkip, btnTermsOfUse,
          btnWeeklyPlan, btnYearlyPlan, closeLayout, dotsLayout, freeChecked, freeUnchecked,
          ivClose, llFreeTrialDetails, separatorSkip, spaceRestore, tv3DayTrial, tvClose,
          tvContentFreeTrial, tvContinue, tvNoThanks, tvPriceWeek, tvPriceYear, tvTerm,
          tvTitleFreeTrial, viewPager);
    }
    // Turns the numeric id into its full resource name for the message; the same exception type is
    // thrown whichever of the 28 ids is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
