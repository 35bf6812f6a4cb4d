/*
 * Binds the system-language layout, a FrameLayout root with a card and a radio button, to typed
 * fields. inflate creates the root and bind finds both children by ID, building the instance only
 * when both exist and otherwise throwing with the name of the missing ID.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewSystemLangBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RadioButton radioButton;

  private ViewSystemLangBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSystemLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters; when
    // attachToParent is true the parent must be non-null, because the view is added to it
    // directly.
    View root = inflater.inflate(R.layout.view_system_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSystemLangBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a failed lookup breaks out of the block it holds
    // the ID that was not found, which the exception message then names.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws here.
      return new ViewSystemLangBinding((FrameLayout) rootView, cardView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
