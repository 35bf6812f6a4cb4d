/*
 * Holds typed references to the views of the activity_billing_standard_3 layout, so callers can
 * reach them without doing their own id lookups. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind
 * resolves each listed id below the root and passes the root and every resolved view to the
 * private constructor, which stores them in final fields. A tree that lacks any listed id never
 * yields an instance: bind throws instead and names the first id it failed to find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.mobileprinter.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Only bind can create instances, because the constructor is private. All fields are final, so the
 * views a binding refers to never change after it is created.
 */
public final class ActivityBillingStandard3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that bind casts and also
   * stores in the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnClose;

  @NonNull
  public final MaterialCardView btnContinue;

  @NonNull
  public final MaterialCardView btnFreeTrial;

  @NonNull
  public final MaterialCardView btnPrivacyPolicy;

  @NonNull
  public final MaterialCardView btnRestore;

  /**
   * Unlike the fields around it, this one is typed as a plain View. bind therefore accepts any
   * view class under this id, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View btnRestoreSpace;

  @NonNull
  public final MaterialCardView btnTermsOfUse;

  @NonNull
  public final MaterialCardView btnWeeklyPlan;

  @NonNull
  public final MaterialCardView btnYearlyPlan;

  @NonNull
  public final MaterialCardView cardCloseLayout;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutNoPayment;

  /**
   * Not found by id lookup: bind takes it from the root itself. main and getRoot() therefore
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwitchMaterial switchFreeTrial;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvPricePerWeek;

  @NonNull
  public final TextView tvPriceWeek;

  @NonNull
  public final TextView tvPriceYear;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitleFreeTrial;

  @NonNull
  public final TextView tvWeekPlan;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView weekPlanChecked;

  @NonNull
  public final MaterialCardView weekPlanUnchecked;

  @NonNull
  public final ImageView yearPlanChecked;

  @NonNull
  public final MaterialCardView yearPlanUnchecked;

  private ActivityBillingStandard3Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnClose, @NonNull MaterialCardView btnContinue,
      @NonNull MaterialCardView btnFreeTrial, @NonNull MaterialCardView btnPrivacyPolicy,
      @NonNull MaterialCardView btnRestore, @NonNull View btnRestoreSpace,
      @NonNull MaterialCardView btnTermsOfUse, @NonNull MaterialCardView btnWeeklyPlan,
      @NonNull MaterialCardView btnYearlyPlan, @NonNull MaterialCardView cardCloseLayout,
      @NonNull LinearLayout dotsLayout, @NonNull ImageView ivClose, @NonNull ImageView ivHeader,
      @NonNull LinearLayout layoutNoPayment, @NonNull ConstraintLayout main,
      @NonNull SwitchMaterial switchFreeTrial, @NonNull TextView tvClose,
      @NonNull TextView tvContinue, @NonNull TextView tvPricePerWeek, @NonNull TextView tvPriceWeek,
      @NonNull TextView tvPriceYear, @NonNull TextView tvTerm, @NonNull TextView tvTitleFreeTrial,
      @NonNull TextView tvWeekPlan, @NonNull ViewPager2 viewPager, @NonNull ImageView weekPlanChecked,
      @NonNull MaterialCardView weekPlanUnchecked, @NonNull ImageView yearPlanChecked,
      @NonNull MaterialCardView yearPlanUnchecked) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnFreeTrial = btnFreeTrial;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRestore = btnRestore;
    this.btnRestoreSpace = btnRestoreSpace;
    this.btnTermsOfUse = btnTermsOfUse;
    this.btnWeeklyPlan = btnWeeklyPlan;
    this.btnYearlyPlan = btnYearlyPlan;
    this.cardCloseLayout = cardCloseLayout;
    this.dotsLayout = dotsLayout;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.layoutNoPayment = layoutNoPayment;
    this.main = main;
    this.switchFreeTrial = switchFreeTrial;
    this.tvClose = tvClose;
    this.tvContinue = tvContinue;
    this.tvPricePerWeek = tvPricePerWeek;
    this.tvPriceWeek = tvPriceWeek;
    this.tvPriceYear = tvPriceYear;
    this.tvTerm = tvTerm;
    this.tvTitleFreeTrial = tvTitleFreeTrial;
    this.tvWeekPlan = tvWeekPlan;
    this.viewPager = viewPager;
    this.weekPlanChecked = weekPlanChecked;
    this.weekPlanUnchecked = weekPlanUnchecked;
    this.yearPlanChecked = yearPlanChecked;
    this.yearPlanUnchecked = yearPlanUnchecked;
  }

  /**
   * Returns the view that bind was given. Its type is narrowed to ConstraintLayout because bind
   * casts the root before storing it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching. The caller receives
   * a detached root and must add it to the screen itself.
   */
  @NonNull
  public static ActivityBillingStandard3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   * If attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityBillingStandard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent only
    // supplies layout parameters for the root. LayoutInflater then returns the inflated root
    // itself rather than the parent, and that root is the view bind must search and cast.
    View root = inflater.inflate(R.layout.activity_billing_standard_3, parent, false);
    // Adding the root by hand after inflation gives the same tree as inflating with attachToRoot
    // true, while still handing the layout's own root to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id below rootView in a fixed order and fails fast on the first miss.
   * rootView must be a ConstraintLayout because it is cast to that type: a different root type
   * throws ClassCastException partway through, not the missing-id error.
   */
  @NonNull
  public static ActivityBillingStandard3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path after it. id
    // is assigned before each lookup, so after a break it still holds the id that was not found.
    // Because the order is fixed, only the first miss is reported: if both btnClose and tvTerm
    // were absent, the message would name btnClose.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches; that null is what triggers the break. The result is converted to the variable's
      // type, so a view with the right id but the wrong class throws ClassCastException here.
      MaterialCardView btnClose = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btnPrivacyPolicy;
      MaterialCardView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      MaterialCardView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnRestoreSpace;
      View btnRestoreSpace = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreSpace == null) {
        break missingId;
      }

      id = R.id.btnTermsOfUse;
      MaterialCardView btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cardCloseLayout;
      MaterialCardView cardCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseLayout == null) {
        break missingId;
      }

      // The field is typed as LinearLayout, so the view under this id must be a LinearLayout (or a
      // subclass), not just any ViewGroup.
      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      // The resource ids here use underscores (iv_close, iv_header) while the fields use camel
      // case. Searching the layout for ivClose will not find it.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layoutNoPayment;
      LinearLayout layoutNoPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPayment == null) {
        break missingId;
      }

      // main is not looked up. It is the root itself, taken from rootView by a cast, and that cast
      // throws for a non-ConstraintLayout root before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.switchFreeTrial;
      SwitchMaterial switchFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (switchFreeTrial == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvPricePerWeek;
      TextView tvPricePerWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerWeek == null) {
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

      id = R.id.tvWeekPlan;
      TextView tvWeekPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPlan == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weekPlanChecked;
      ImageView weekPlanChecked = ViewBindings.findChildViewById(rootView, id);
      if (weekPlanChecked == null) {
        break missingId;
      }

      id = R.id.weekPlanUnchecked;
      MaterialCardView weekPlanUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (weekPlanUnchecked == null) {
        break missingId;
      }

      id = R.id.yearPlanChecked;
      ImageView yearPlanChecked = ViewBindings.findChildViewById(rootView, id);
      if (yearPlanChecked == null) {
        break missingId;
      }

      id = R.id.yearPlanUnchecked;
      MaterialCardView yearPlanUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (yearPlanUnchecked == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast again for the private field, and
      // since it is the same object as main, both fields refer to one view.
      return new ActivityBillingStandard3Binding((ConstraintLayout) rootView, btnClose, btnContinue,
          btnFreeTrial, btnPrivacyPolicy, btnRestore, btnRestoreSpace, btnTermsOfUse,
          btnWeeklyPlan, btnYearlyPlan, cardCloseLayout, dotsLayout, ivClose, ivHeader,
          layoutNoPayment, main, switchFreeTrial, tvClose, tvContinue, tvPricePerWeek, tvPriceWeek,
          tvPriceYear, tvTerm, tvTitleFreeTrial, tvWeekPlan, viewPager, weekPlanChecked,
          weekPlanUnchecked, yearPlanChecked, yearPlanUnchecked);
    }
    // Runs only after a break. getResourceName turns the numeric id kept in id into its full
    // resource name, so the message names the view rather than a raw integer. getResourceName
    // throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException and nothing is returned, so callers never
    // get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
