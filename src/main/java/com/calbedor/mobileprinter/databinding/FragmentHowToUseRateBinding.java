/*
 * Builds a holder for the views of the fragment_how_to_use_rate layout. The two inflate methods
 * create the view tree, and bind looks up each required child by id and fills the final fields. A
 * caller then reads those fields and puts getRoot() on screen. Every path that creates an instance
 * goes through bind, so a holder only exists when all eight child views were found. Otherwise bind
 * throws before any object is built.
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

import com.calbedor.mobileprinter.R;

/**
 * Holds the views of the fragment_how_to_use_rate layout used by FragmentHowToUseReview.
 */
public final class FragmentHowToUseRateBinding implements ViewBinding {
  /**
   * Top view of the layout, returned unchanged by getRoot. bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSupport;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  /**
   * Private, so bind is the only caller. bind passes views it has already checked for null, so
   * every public field holds a non-null view for the life of the binding.
   */
  private FragmentHowToUseRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose,
      @NonNull TextView btnSupport,
      @NonNull ImageView ivEmoji,
      @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSupport = btnSupport;
    this.ivEmoji = ivEmoji;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowToUseRateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching means the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToUseRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attachToRoot is false. This lets the inflater build layout
    // params that fit the parent while still returning the layout's own top view. If the inflater
    // attached the view, it would return the parent instead, and the cast in bind would not see
    // the inflated layout.
    View root = inflater.inflate(R.layout.fragment_how_to_use_rate, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowToUseRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, and the first null result breaks out of this block.
    // The code after the block therefore reports exactly that id. For example, if btnClose and
    // btnSupport are found but ivEmoji is not, id is left at R.id.ivEmoji and the later stars are
    // never searched.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      TextView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivStar1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      return new FragmentHowToUseRateBinding((LinearLayout) rootView, btnClose, btnSupport, ivEmoji, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
    }
    // getResourceName gives the full package:type/entry form, so a missing ivStar3 is reported as
    // "Missing required view with ID: com.calbedor.mobileprinter:id/ivStar3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
