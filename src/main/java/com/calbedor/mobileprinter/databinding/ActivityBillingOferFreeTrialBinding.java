/*
 * Holds typed references to the views of the free-trial offer layout. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id in a fixed order. If any lookup
 * fails, bind throws a NullPointerException naming the first missing id. Otherwise it passes all
 * fourteen views and the root to the private constructor.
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

import com.calbedor.mobileprinter.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for R.layout.activity_billing_ofer_free_trial: the yearly free-trial offer.
 */
public final class ActivityBillingOferFreeTrialBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView bullet1;

  @NonNull
  public final ImageView bullet2;

  @NonNull
  public final ImageView bullet3;

  @NonNull
  public final MaterialCardView cta;

  @NonNull
  public final LinearLayout policyBlock;

  @NonNull
  public final TextView row1;

  @NonNull
  public final TextView row2;

  @NonNull
  public final TextView row3;

  @NonNull
  public final TextView textFree;

  @NonNull
  public final TextView textFreeDesc;

  /**
   * Typed as plain View, so whatever view class the layout puts under this id binds here.
   */
  @NonNull
  public final View timeline;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topGradient;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityBillingOferFreeTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView bullet1, @NonNull ImageView bullet2,
      @NonNull ImageView bullet3, @NonNull MaterialCardView cta, @NonNull LinearLayout policyBlock,
      @NonNull TextView row1, @NonNull TextView row2, @NonNull TextView row3,
      @NonNull TextView textFree, @NonNull TextView textFreeDesc, @NonNull View timeline,
      @NonNull TextView title, @NonNull View topGradient) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.cta = cta;
    this.policyBlock = policyBlock;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.textFree = textFree;
    this.textFreeDesc = textFreeDesc;
    this.timeline = timeline;
    this.title = title;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingOferFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingOferFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand below, so the returned root is the
    // inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.activity_billing_ofer_free_trial, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingOferFreeTrialBinding bind(@NonNull View rootView) {
    // id keeps the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, skipping the
    // return.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // Null means no such view with this id was found.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.bullet1;
      ImageView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      ImageView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      ImageView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.cta;
      MaterialCardView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.policyBlock;
      LinearLayout policyBlock = ViewBindings.findChildViewById(rootView, id);
      if (policyBlock == null) {
        break missingId;
      }

      id = R.id.row1;
      TextView row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      TextView row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      TextView row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.textFree;
      TextView textFree = ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.textFreeDesc;
      TextView textFreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFreeDesc == null) {
        break missingId;
      }

      id = R.id.timeline;
      View timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topGradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActivityBillingOferFreeTrialBinding((ConstraintLayout) rootView, btnClose, bullet1,
          bullet2, bullet3, cta, policyBlock, row1, row2, row3, textFree, textFreeDesc, timeline,
          title, topGradient);
    }
    // getResourceName gives the full name for the message, such as
    // com.calbedor.mobileprinter:id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
