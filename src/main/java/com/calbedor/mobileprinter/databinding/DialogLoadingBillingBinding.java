/*
 * Binds a billing loading dialog whose ConstraintLayout root holds a Lottie animation view and a
 * text view. Both inflate forms inflate the layout detached and pass the root to bind. bind looks
 * up each required child by id and builds the holder only when both are found.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Simple helper class for inflating & binding views
 */
public final class DialogLoadingBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView text;

  @NonNull
  public static DialogLoadingBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493046, parent, false);
    // The root is added only after inflating with attach false, so bind receives the root and not
    // the parent. A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogLoadingBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull TextView text) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.text = text;
  }

  @NonNull
  public static DialogLoadingBillingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing child jump straight to the error path while id still
    // holds the id that failed. If the animation view is absent, id keeps its first value and the
    // message names that resource.
    missingId: {
      id = 2131297173;
      LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The text id comes from the imported R class. It is looked up only after the animation view
      // has been found.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogLoadingBillingBinding((ConstraintLayout) rootView, lottie, text);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
