/*
 * Exposes typed references to the views of the activity_billing_standard layout. The two inflate
 * methods inflate that layout and then call bind; bind can also be given an existing tree. bind
 * looks up each required id below the root in a fixed order, and only when all are found does it
 * cast the root and pass everything to the private constructor. If any id is missing, bind throws,
 * naming the first one it did not find.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

public final class ActivityBillingStandardBinding implements ViewBinding {
  /**
   * Returned by getRoot. This layout has no separate field for the root, so getRoot is the only
   * way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, while the neighbouring button fields are RelativeLayout. The view
   * under this id must match that class, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout btnClose;

  /**
   * A RelativeLayout, not a Button, so callers that need click handling attach it to this
   * container view.
   */
  @NonNull
  public final RelativeLayout btnFreeTrial;

  @NonNull
  public final RelativeLayout btnLifetime;

  @NonNull
  public final RelativeLayout btnMonthly;

  @NonNull
  public final RelativeLayout btnPrivacyPolicy;

  @NonNull
  public final ConstraintLayout btnSubAnimation;

  @NonNull
  public final RelativeLayout btnTermOfUse;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final LinearLayout fixedFooter;

  /**
   * The image fields use AppCompatImageView. A plain ImageView under these ids would fail the
   * typed lookup in bind.
   */
  @NonNull
  public final AppCompatImageView ivBestOffer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMove;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvButtonFreeTrialDesc;

  @NonNull
  public final TextView tvButtonFreeTrialLabel;

  @NonNull
  public final TextView tvButtonLifetimeLabel;

  @NonNull
  public final TextView tvButtonLifetimePrice;

  @NonNull
  public final TextView tvButtonMonthlyLabel;

  @NonNull
  public final TextView tvButtonMonthlyPrice;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as VideoView, so callers control playback through this reference. The binding itself
   * only stores it.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Receives the root and one view per field, in field order. bind calls it only after every
   * lookup has produced a non-null view.
   */
  private ActivityBillingStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnClose, @NonNull RelativeLayout btnFreeTrial,
      @NonNull RelativeLayout btnLifetime, @NonNull RelativeLayout btnMonthly,
      @NonNull RelativeLayout btnPrivacyPolicy, @NonNull ConstraintLayout btnSubAnimation,
      @NonNull RelativeLayout btnTermOfUse, @NonNull RelativeLayout closeLayout,
      @NonNull LinearLayout fixedFooter, @NonNull AppCompatImageView ivBestOffer,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMove,
      @NonNull NestedScrollView scrollContent, @NonNull TextView tvButtonFreeTrialDesc,
      @NonNull TextView tvButtonFreeTrialLabel, @NonNull TextView tvButtonLifetimeLabel,
      @NonNull TextView tvButtonLifetimePrice, @NonNull TextView tvButtonMonthlyLabel,
      @NonNull TextView tvButtonMonthlyPrice, @NonNull TextView tvClose, @NonNull TextView tvTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFreeTrial = btnFreeTrial;
    this.btnLifetime = btnLifetime;
    this.btnMonthly = btnMonthly;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSubAnimation = btnSubAnimation;
    this.btnTermOfUse = btnTermOfUse;
    this.closeLayout = closeLayout;
    this.fixedFooter = fixedFooter;
    this.ivBestOffer = ivBestOffer;
    this.ivClose = ivClose;
    this.ivMove = ivMove;
    this.scrollContent = scrollContent;
    this.tvButtonFreeTrialDesc = tvButtonFreeTrialDesc;
    this.tvButtonFreeTrialLabel = tvButtonFreeTrialLabel;
    this.tvButtonLifetimeLabel = tvButtonLifetimeLabel;
    this.tvButtonLifetimePrice = tvButtonLifetimePrice;
    this.tvButtonMonthlyLabel = tvButtonMonthlyLabel;
    this.tvButtonMonthlyPrice = tvButtonMonthlyPrice;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  /**
   * Returns the view bind was given, narrowed to ConstraintLayout by the cast bind performs before
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller gets a detached root and must
   * place it in the view tree itself.
   */
  @NonNull
  public static ActivityBillingStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With
   * false, parent may be null.
   */
  @NonNull
  public static ActivityBillingStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that LayoutInflater returns the layout's own root rather
    // than the parent. bind needs that root to search it and cast it. A non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_billing_standard, parent, false);
    // Adding the root after inflation gives the same tree as inflating attached, without losing
    // the reference to the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required id below rootView, then builds the binding. rootView must be a
   * ConstraintLayout, since it is cast before construction.
   */
  @NonNull
  public static ActivityBillingStandardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit to the error path below. id is set
    // before each lookup, so after a break it names the one that failed. Lookups stop at the first
    // miss: if btnMonthly and videoView were both absent, only btnMonthly would be reported.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches under rootView for the id and returns null when none matches,
      // which triggers the break. A view of the wrong class under a present id throws
      // ClassCastException here instead.
      ConstraintLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFreeTrial;
      RelativeLayout btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = R.id.btnLifetime;
      RelativeLayout btnLifetime = ViewBindings.findChildViewById(rootView, id);
      if (btnLifetime == null) {
        break missingId;
      }

      id = R.id.btnMonthly;
      RelativeLayout btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      RelativeLayout btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnSubAnimation;
      ConstraintLayout btnSubAnimation = ViewBindings.findChildViewById(rootView, id);
      if (btnSubAnimation == null) {
        break missingId;
      }

      id = R.id.btnTermOfUse;
      RelativeLayout btnTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermOfUse == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.fixedFooter;
      LinearLayout fixedFooter = ViewBindings.findChildViewById(rootView, id);
      if (fixedFooter == null) {
        break missingId;
      }

      // The ids from here on mix snake case (iv_best_offer, tv_title) with camel-case field names.
      // The layout must be searched for the snake-case id, not the field name.
      id = R.id.iv_best_offer;
      AppCompatImageView ivBestOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivBestOffer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_move;
      AppCompatImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_button_free_trial_desc;
      TextView tvButtonFreeTrialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonFreeTrialDesc == null) {
        break missingId;
      }

      id = R.id.tv_button_free_trial_label;
      TextView tvButtonFreeTrialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonFreeTrialLabel == null) {
        break missingId;
      }

      id = R.id.tv_button_lifetime_label;
      TextView tvButtonLifetimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonLifetimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_button_lifetime_price;
      TextView tvButtonLifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonLifetimePrice == null) {
        break missingId;
      }

      id = R.id.tv_button_monthly_label;
      TextView tvButtonMonthlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonMonthlyLabel == null) {
        break missingId;
      }

      id = R.id.tv_button_monthly_price;
      TextView tvButtonMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded. The root is cast only here, so a root that
      // is not a ConstraintLayout is reported by ClassCastException after all ids have been found.
      return new ActivityBillingStandardBinding((ConstraintLayout) rootView, btnClose, btnFreeTrial,
          btnLifetime, btnMonthly, btnPrivacyPolicy, btnSubAnimation, btnTermOfUse, closeLayout,
          fixedFooter, ivBestOffer, ivClose, ivMove, scrollContent, tvButtonFreeTrialDesc,
          tvButtonFreeTrialLabel, tvButtonLifetimeLabel, tvButtonLifetimePrice,
          tvButtonMonthlyLabel, tvButtonMonthlyPrice, tvClose, tvTitle, videoView);
    }
    // Runs only after a break. getResourceName turns the int in id back into its full resource
    // name for the message, and throws Resources.NotFoundException itself if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
