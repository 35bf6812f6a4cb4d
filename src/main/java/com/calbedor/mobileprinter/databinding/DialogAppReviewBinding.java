/*
 * Binds the dialog_app_review layout. Its LinearLayout root holds RippleView buttons for close,
 * five ratings and submit, an ImageView for each rating, and the ivMove image. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves thirteen child ids in a
 * fixed order: close first, then each rating button followed by its image, then ivMove, then
 * submit. The first id that resolves to nothing ends the search and is reported in a
 * NullPointerException, so every holder that is returned has all fourteen references set, counting
 * the root.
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

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

/**
 * Holds the views of the dialog_app_review layout used by AppReviewDialog: close, the pointing
 * hand, five star buttons with their images, and submit.
 */
public final class DialogAppReviewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout only after every child was found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleView btnClose;

  /**
   * First rating button. Its image is the separate field ivRate1. The five button and image pairs
   * are plain fields, not an array, so code that treats all ratings alike has to name each one.
   */
  @NonNull
  public final RippleView btnRate1;

  /**
   * Image that pairs by number with btnRate1. The lookup finds it by its own id, independent of
   * the button.
   */
  @NonNull
  public final ImageView ivRate1;

  @NonNull
  public final RippleView btnRate2;

  @NonNull
  public final ImageView ivRate2;

  @NonNull
  public final RippleView btnRate3;

  @NonNull
  public final ImageView ivRate3;

  @NonNull
  public final RippleView btnRate4;

  @NonNull
  public final ImageView ivRate4;

  @NonNull
  public final RippleView btnRate5;

  @NonNull
  public final ImageView ivRate5;

  /**
   * Looked up after the ten rating views and before btnSubmit. If it and btnSubmit are both
   * missing, the error names ivMove.
   */
  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final RippleView btnSubmit;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private DialogAppReviewBinding(@NonNull LinearLayout rootView, @NonNull RippleView btnClose,
      @NonNull RippleView btnRate1, @NonNull ImageView ivRate1, @NonNull RippleView btnRate2,
      @NonNull ImageView ivRate2, @NonNull RippleView btnRate3, @NonNull ImageView ivRate3,
      @NonNull RippleView btnRate4, @NonNull ImageView ivRate4, @NonNull RippleView btnRate5,
      @NonNull ImageView ivRate5, @NonNull ImageView ivMove, @NonNull RippleView btnSubmit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRate1 = btnRate1;
    this.ivRate1 = ivRate1;
    this.btnRate2 = btnRate2;
    this.ivRate2 = ivRate2;
    this.btnRate3 = btnRate3;
    this.ivRate3 = ivRate3;
    this.btnRate4 = btnRate4;
    this.ivRate4 = ivRate4;
    this.btnRate5 = btnRate5;
    this.ivRate5 = ivRate5;
    this.ivMove = ivMove;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. The optional addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed. For
    // example, a missing ivRate3 is reported after btnClose, the first two rating pairs and
    // btnRate3 were found.
    missingId: {
      id = R.id.btnClose;
      RippleView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRate1;
      RippleView btnRate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate1 == null) {
        break missingId;
      }

      id = R.id.ivRate1;
      ImageView ivRate1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate1 == null) {
        break missingId;
      }

      id = R.id.btnRate2;
      RippleView btnRate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate2 == null) {
        break missingId;
      }

      id = R.id.ivRate2;
      ImageView ivRate2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate2 == null) {
        break missingId;
      }

      id = R.id.btnRate3;
      RippleView btnRate3 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate3 == null) {
        break missingId;
      }

      id = R.id.ivRate3;
      ImageView ivRate3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate3 == null) {
        break missingId;
      }

      id = R.id.btnRate4;
      RippleView btnRate4 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate4 == null) {
        break missingId;
      }

      id = R.id.ivRate4;
      ImageView ivRate4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate4 == null) {
        break missingId;
      }

      id = R.id.btnRate5;
      RippleView btnRate5 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate5 == null) {
        break missingId;
      }

      id = R.id.ivRate5;
      ImageView ivRate5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate5 == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      RippleView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, close, then each rating button and its
      // image, then ivMove and submit, so reordering fields means changing both places.
      return new DialogAppReviewBinding((LinearLayout) rootView, btnClose, btnRate1, ivRate1,
          btnRate2, ivRate2, btnRate3, ivRate3, btnRate4, ivRate4, btnRate5, ivRate5, ivMove,
          btnSubmit);
    }
    // getResourceName yields the package:type/name string for the failed id, which ends the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
