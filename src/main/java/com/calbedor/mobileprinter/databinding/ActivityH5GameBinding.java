/*
 * Binds the activity_h5_game layout, holding a back control and a RecyclerView found under a
 * LinearLayout root. Both inflate overloads inflate the tree and end in bind. bind returns a
 * binding only when both views are present, otherwise it throws naming the missing id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_h5_game: the H5 games list with its back button.
 */
public final class ActivityH5GameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so callers can set its text, unlike the ImageView back buttons in the other
   * bindings here.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityH5GameBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5GameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5GameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params and keeps the return
    // value the root, not parent.
    View root = inflater.inflate(R.layout.activity_h5_game, parent, false);
    // Callers that attach must pass a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5GameBinding bind(@NonNull View rootView) {
    int id;
    // Checks backButton first, then recyclerView. The first null breaks out with id still set, so
    // later views are not searched.
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityH5GameBinding((LinearLayout) rootView, backButton, recyclerView);
    }
    // Only a break leads here; the numeric id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
