/*
 * Gives typed access to a bottom sheet layout whose ConstraintLayout root holds 21 required child
 * views. These include buttons, images, labels, layouts, a progress bar and a linear progress
 * indicator. Both inflate overloads pass the inflated root to bind. bind looks up each child in a
 * fixed order and stops at the first one that is absent. Only when every lookup succeeds does it
 * call the private constructor, so each public field of a returned binding is non-null. A layout
 * change that drops or retypes any of these views makes bind throw rather than return a partial
 * binding.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class BottomsheetUnlockPremiumBinding implements ViewBinding {
  /**
   * Holds the layout root; it is exposed through getRoot, which satisfies the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adBadge;

  @NonNull
  public final MaterialButton btnBecomePremium;

  @NonNull
  public final MaterialCardView btnWatchVideo;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final ImageView giftEnd;

  @NonNull
  public final ImageView giftStart;

  @NonNull
  public final ImageView hotSaleBadge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView label1Video;

  @NonNull
  public final TextView label2Videos;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final LinearLayout loadingGroup;

  @NonNull
  public final FrameLayout option24Hours;

  @NonNull
  public final LinearLayout option30Mins;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final LinearProgressIndicator seekBarVideos;

  /**
   * Declared as a plain View, so any view class with the start_circle id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View startCircle;

  @NonNull
  public final TextView tvBonusText;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView watchVideoText;

  @NonNull
  public static BottomsheetUnlockPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUnlockPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the ConstraintLayout itself rather than the
    // parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.bottomsheet_unlock_premium, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private BottomsheetUnlockPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adBadge, @NonNull MaterialButton btnBecomePremium,
      @NonNull MaterialCardView btnWatchVideo, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull ImageView giftEnd, @NonNull ImageView giftStart, @NonNull ImageView hotSaleBadge,
      @NonNull ImageView ivClose, @NonNull TextView label1Video, @NonNull TextView label2Videos,
      @NonNull LinearLayout labelContainer, @NonNull LinearLayout loadingGroup,
      @NonNull FrameLayout option24Hours, @NonNull LinearLayout option30Mins,
      @NonNull ProgressBar progressLoading, @NonNull LinearProgressIndicator seekBarVideos,
      @NonNull View startCircle, @NonNull TextView tvBonusText, @NonNull TextView tvLoading,
      @NonNull TextView tvTitle, @NonNull TextView watchVideoText) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.btnBecomePremium = btnBecomePremium;
    this.btnWatchVideo = btnWatchVideo;
    this.dragHandle = dragHandle;
    this.giftEnd = giftEnd;
    this.giftStart = giftStart;
    this.hotSaleBadge = hotSaleBadge;
    this.ivClose = ivClose;
    this.label1Video = label1Video;
    this.label2Videos = label2Videos;
    this.labelContainer = labelContainer;
    this.loadingGroup = loadingGroup;
    this.option24Hours = option24Hours;
    this.option30Mins = option30Mins;
    this.progressLoading = progressLoading;
    this.seekBarVideos = seekBarVideos;
    this.startCircle = startCircle;
    this.tvBonusText = tvBonusText;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.watchVideoText = watchVideoText;
  }

  @NonNull
  public static BottomsheetUnlockPremiumBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ad_badge;
      // The lookup's type is inferred from this local variable, so a view with this id of a
      // different class throws ClassCastException here rather than breaking out.
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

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

      // Checks run in the same order as the fields. If, for example, both drag_handle and tv_title
      // are absent, the exception names drag_handle, since the loop stops at the first miss.
      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.gift_end;
      ImageView giftEnd = ViewBindings.findChildViewById(rootView, id);
      if (giftEnd == null) {
        break missingId;
      }

      id = R.id.gift_start;
      ImageView giftStart = ViewBindings.findChildViewById(rootView, id);
      if (giftStart == null) {
        break missingId;
      }

      id = R.id.hot_sale_badge;
      ImageView hotSaleBadge = ViewBindings.findChildViewById(rootView, id);
      if (hotSaleBadge == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.label_1_video;
      TextView label1Video = ViewBindings.findChildViewById(rootView, id);
      if (label1Video == null) {
        break missingId;
      }

      id = R.id.label_2_videos;
      TextView label2Videos = ViewBindings.findChildViewById(rootView, id);
      if (label2Videos == null) {
        break missingId;
      }

      id = R.id.label_container;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.loading_group;
      LinearLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.option_24_hours;
      FrameLayout option24Hours = ViewBindings.findChildViewById(rootView, id);
      if (option24Hours == null) {
        break missingId;
      }

      id = R.id.option_30_mins;
      LinearLayout option30Mins = ViewBindings.findChildViewById(rootView, id);
      if (option30Mins == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // Needs a LinearProgressIndicator specifically; a plain ProgressBar under seek_bar_videos
      // would fail the implicit cast.
      id = R.id.seek_bar_videos;
      LinearProgressIndicator seekBarVideos = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideos == null) {
        break missingId;
      }

      id = R.id.start_circle;
      View startCircle = ViewBindings.findChildViewById(rootView, id);
      if (startCircle == null) {
        break missingId;
      }

      id = R.id.tv_bonus_text;
      TextView tvBonusText = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusText == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last check: passing it means all 21 children were found and the binding can be built.
      id = R.id.watch_video_text;
      TextView watchVideoText = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoText == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // even though every child was found.
      return new BottomsheetUnlockPremiumBinding((ConstraintLayout) rootView, adBadge,
          btnBecomePremium, btnWatchVideo, dragHandle, giftEnd, giftStart, hotSaleBadge, ivClose,
          label1Video, label2Videos, labelContainer, loadingGroup, option24Hours, option30Mins,
          progressLoading, seekBarVideos, startCircle, tvBonusText, tvLoading, tvTitle,
          watchVideoText);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
