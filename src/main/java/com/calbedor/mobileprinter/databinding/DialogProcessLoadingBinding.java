/*
 * Binds a process-loading dialog: a ConstraintLayout root holding a Lottie animation view and a
 * text view, both required. Every inflate path inflates the layout detached and then calls bind.
 * bind checks the animation view first and the text view second, and builds the holder only when
 * both exist.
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
public final class DialogProcessLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView text;

  @NonNull
  public static DialogProcessLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493050, parent, false);
    // The root is added after inflation, so bind works on the root and not the parent. Passing
    // true for attachToParent requires a non-null parent.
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

  private DialogProcessLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull TextView text) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.text = text;
  }

  @NonNull
  public static DialogProcessLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block while id still holds the id of that lookup.
    // If the animation view is found but the text view is not, the message names the text id.
    missingId: {
      id = 2131297173;
      LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The text id is taken from the imported R class, not from a numeric literal.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast requires a ConstraintLayout root.
      return new DialogProcessLoadingBinding((ConstraintLayout) rootView, lottie, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
