/*
 * Binds the activity_guild_line layout to a start ripple and a video view found under its
 * LinearLayout root. The inflate overloads inflate the layout and pass the result to bind, which
 * also accepts an existing root. bind throws naming the first of the two views that is missing.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_guild_line: the guide video and the start button.
 */
public final class ActivityGuildLineBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind casts the root to LinearLayout, so the layout must have one on
   * top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleView rippleLetStart;

  @NonNull
  public final VideoView videoView;

  private ActivityGuildLineBinding(@NonNull LinearLayout rootView,
      @NonNull RippleView rippleLetStart, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.rippleLetStart = rippleLetStart;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuildLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuildLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but the inflater does not attach. It therefore returns
    // the layout root, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_guild_line, parent, false);
    // A true attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuildLineBinding bind(@NonNull View rootView) {
    int id;
    // ripple_let_start is checked first, then video_view. A break leaves id on the first missing
    // one, so only that view is named.
    missingId: {
      id = R.id.ripple_let_start;
      RippleView rippleLetStart = ViewBindings.findChildViewById(rootView, id);
      if (rippleLetStart == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityGuildLineBinding((LinearLayout) rootView, rippleLetStart, videoView);
    }
    // Reached only after a break. The resource name of the stored id becomes the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
