/*
 * Wraps activity_splash, exposing the root ConstraintLayout and the LottieAnimationView av_lock as
 * final fields. bind requires av_lock under the root and throws with its resource name if it is
 * absent. inflate inflates the layout and passes the root to bind.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_splash: the root and the splash animation.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView avLock;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView avLock) {
    this.rootView = rootView;
    this.avLock = avLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the result is the layout root and not parent. Attaching, when asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only possible error names av_lock.
    missingId: {
      id = R.id.av_lock;
      LottieAnimationView avLock = ViewBindings.findChildViewById(rootView, id);
      if (avLock == null) {
        break missingId;
      }

      // Requires the root view itself to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, avLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
