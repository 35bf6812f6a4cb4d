/*
 * Inflates or wraps bottomsheet_unlock_premium_boost, whose root must be a ConstraintLayout, and
 * exposes eight children of mixed types: a MaterialButton, a MaterialCardView, an ImageView, a
 * LinearLayout and four TextViews. Both inflate overloads end in bind, which finds each child by
 * id in a fixed order and creates the binding only when all eight exist. A missing child makes
 * bind throw with that child's resource name, so no field is ever null on a returned instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the unlock-premium boost bottom sheet: title, bonus texts, the watch-video card with its
 * loading row, the premium button and the close icon.
 */
public final class BottomsheetUnlockPremiumBoostBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBecomePremium;

  /**
   * Typed as MaterialCardView, not a button; the layout must declare btn_watch_video as that type
   * or a subclass.
   */
  @NonNull
  public final MaterialCardView btnWatchVideo;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found by id loading_group; callers get the container itself, not its children.
   */
  @NonNull
  public final LinearLayout loadingGroup;

  @NonNull
  public final TextView tvBonusText;

  /**
   * Bound from tv_bonus_text_dev, separate from tvBonusText; both are required.
   */
  @NonNull
  public final TextView tvBonusTextDev;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView watchVideoText;

  /**
   * Private: only bind creates instances, after checking all eight views.
   */
  private BottomsheetUnlockPremiumBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBecomePremium, @NonNull MaterialCardView btnWatchVideo,
      @NonNull ImageView ivClose, @NonNull LinearLayout loadingGroup,
      @NonNull TextView tvBonusText, @NonNull TextView tvBonusTextDev, @NonNull TextView tvTitle,
      @NonNull TextView watchVideoText) {
    this.rootView = rootView;
    this.btnBecomePremium = btnBecomePremium;
    this.btnWatchVideo = btnWatchVideo;
    this.ivClose = ivClose;
    this.loadingGroup = loadingGroup;
    this.tvBonusText = tvBonusText;
    this.tvBonusTextDev = tvBonusTextDev;
    this.tvTitle = tvTitle;
    this.watchVideoText = watchVideoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent layout params.
   */
  @NonNull
  public static BottomsheetUnlockPremiumBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUnlockPremiumBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ConstraintLayout root; with true inflate would return
    // parent and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.bottomsheet_unlock_premium_boost, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetUnlockPremiumBoostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run btn_become_premium, btn_watch_video, iv_close, loading_group, tv_bonus_text,
      // tv_bonus_text_dev, tv_title, watch_video_text; id holds the current one.
      id = R.id.btn_become_premium;
      MaterialButton btnBecomePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnBecomePremium == null) {
        break missingId;
      }

      id = R.id.btn_watch_video;
      MaterialCardView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_group;
      LinearLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.tv_bonus_text;
      TextView tvBonusText = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusText == null) {
        break missingId;
      }

      id = R.id.tv_bonus_text_dev;
      TextView tvBonusTextDev = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTextDev == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last of the eight checks; reached only when the seven views above were found.
      id = R.id.watch_video_text;
      TextView watchVideoText = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoText == null) {
        break missingId;
      }

      // ClassCastException unless the layout's top element is a ConstraintLayout.
      return new BottomsheetUnlockPremiumBoostBinding((ConstraintLayout) rootView,
          btnBecomePremium, btnWatchVideo, ivClose, loadingGroup, tvBonusText, tvBonusTextDev,
          tvTitle, watchVideoText);
    }
    // Reached only through break, with id still naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if iv_close and tv_title are both missing, iv_close is checked first and the
    // message ends in "id/iv_close".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
