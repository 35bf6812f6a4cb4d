/*
 * Binds the dialog_watch_ads layout, a RelativeLayout root with btnYes (a RippleView) and ivMove
 * (an AppCompatImageView). Each inflate path ends in bind, which looks up btnYes and then ivMove
 * and throws a NullPointerException naming the first id not found.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

/**
 * Binds the watch-ads dialog: the yes button and the moving hand.
 */
public final class DialogWatchAdsBinding implements ViewBinding {
  /**
   * A RelativeLayout root. bind casts to that type, so a view with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RippleView btnYes;

  /**
   * Declared as AppCompatImageView, so the layout's view must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivMove;

  private DialogWatchAdsBinding(@NonNull RelativeLayout rootView, @NonNull RippleView btnYes, @NonNull AppCompatImageView ivMove) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.ivMove = ivMove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied as layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_watch_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchAdsBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only btnYes is reported, because the search stops at the first
    // failure.
    missingId: {
      id = R.id.btnYes;
      RippleView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivMove;
      AppCompatImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The cast is the last way bind can fail.
      return new DialogWatchAdsBinding((RelativeLayout) rootView, btnYes, ivMove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
