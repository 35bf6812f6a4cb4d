/*
 * Gives typed access to a centered rating dialog layout under a MaterialCardView root: two arrow
 * images, a rate button, a rating info container, five StarView stars and a text view. inflate
 * inflates the layout and hands the tree to bind, which resolves all ten children in a fixed order
 * and builds the binding only if each is found. The stars are held as five separate fields rather
 * than a collection, so code that treats them as a row must address each one by name. Every field
 * is final and assigned once in the private constructor.
 */
package com.galtano.bqsdk.databinding;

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

import com.galtano.bqsdk.R;
import com.galtano.bqsdk.ui.StarView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class BgsdkDialogRateCenterStyleBinding implements ViewBinding {

  /**
   * Exposed only through getRoot; bind casts the supplied root to MaterialCardView, so another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final MaterialButton btnRate;

  @NonNull
  public final LinearLayout layoutRatingInfo;

  /**
   * star1 through star5 are looked up in numeric order in bind, each under its own id.
   */
  @NonNull
  public final StarView star1;

  @NonNull
  public final StarView star2;

  @NonNull
  public final StarView star3;

  @NonNull
  public final StarView star4;

  @NonNull
  public final StarView star5;

  @NonNull
  public final TextView tvBestWeCanGet;

  private BgsdkDialogRateCenterStyleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowDown, @NonNull ImageView arrowUp, @NonNull MaterialButton btnRate,
      @NonNull LinearLayout layoutRatingInfo, @NonNull StarView star1, @NonNull StarView star2,
      @NonNull StarView star3, @NonNull StarView star4, @NonNull StarView star5,
      @NonNull TextView tvBestWeCanGet) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.btnRate = btnRate;
    this.layoutRatingInfo = layoutRatingInfo;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.tvBestWeCanGet = tvBestWeCanGet;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogRateCenterStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogRateCenterStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.bgsdk_dialog_rate_center_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogRateCenterStyleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in declaration order and the first null ends the block, so when several children
    // are absent only the earliest is reported.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      MaterialButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.layout_rating_info;
      LinearLayout layoutRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingInfo == null) {
        break missingId;
      }

      // If star3 were missing, arrow_down through star2 would all be found, id would be set to
      // R.id.star3, and the break would carry that id to the throw below.
      id = R.id.star1;
      StarView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      StarView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      StarView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      StarView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      StarView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.tv_best_we_can_get;
      TextView tvBestWeCanGet = ViewBindings.findChildViewById(rootView, id);
      if (tvBestWeCanGet == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views, so none of the @NonNull fields is null.
      return new BgsdkDialogRateCenterStyleBinding((MaterialCardView) rootView, arrowDown, arrowUp,
          btnRate, layoutRatingInfo, star1, star2, star3, star4, star5, tvBestWeCanGet);
    }
    // id holds the last id assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
