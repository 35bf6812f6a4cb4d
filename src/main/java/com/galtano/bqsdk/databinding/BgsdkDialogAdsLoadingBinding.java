package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtano.bqsdk.R;

/**
 * Holds the views of the bgsdk_dialog_ads_loading layout used by LoadingAdsDialog: a full-screen
 * Lottie animation shown while a full-screen ad loads.
 */
public final class BgsdkDialogAdsLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  private BgsdkDialogAdsLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogAdsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogAdsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is added below. attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bgsdk_dialog_ads_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogAdsLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id still naming it, which the exception message
    // then reports.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root throws
      // ClassCastException.
      return new BgsdkDialogAdsLoadingBinding((FrameLayout) rootView, lottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
