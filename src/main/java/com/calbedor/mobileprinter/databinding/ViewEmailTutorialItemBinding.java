/*
 * Holds the children of the view_email_tutorial_item layout under a LinearLayout root: a
 * LottieAnimationView and two TextViews named title and desc. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds the three children by id and builds the holder, or
 * throws a NullPointerException that names the first one missing.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.view_email_tutorial_item: one tutorial page: its animation, title and text.
 */
public final class ViewEmailTutorialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  /**
   * The constructor is private, so bind, which null-checks each child, is the only way to create
   * an instance.
   */
  private ViewEmailTutorialItemBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieAnim, @NonNull TextView title, @NonNull TextView desc) {
    this.rootView = rootView;
    this.lottieAnim = lottieAnim;
    this.title = title;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailTutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params without being attached; addView below attaches it
    // only when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_email_tutorial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailTutorialItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order lottieAnim, title, desc, and id holds the current one, so a break
    // leaves the missing view's id for the message.
    missingId: {
      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new ViewEmailTutorialItemBinding((LinearLayout) rootView, lottieAnim, title, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
