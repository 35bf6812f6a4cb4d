package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the bgsdk_dialog_loading layout used by LoadingDialog: a Lottie animation
 * and a spinning circle, one of them shown depending on the dialog's style.
 */
public final class BgsdkDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ProgressBar progress;

  private BgsdkDialogLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is added below. attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bgsdk_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // Both views are required whichever one the dialog shows. A layout missing either fails
      // here.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new BgsdkDialogLoadingBinding((FrameLayout) rootView, lottie, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
