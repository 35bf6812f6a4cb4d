/*
 * Binds the dialog_update layout. Its LinearLayout root holds btnClose and btnUpdate, both
 * RippleView, and the TextView tvCurrentVersion. Inflation always finishes in bind, which resolves
 * the ids in that order and throws a NullPointerException naming the first one missing, so every
 * holder has all three views.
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

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.dialog_update: the update prompt: the new version's text, close and update.
 */
public final class DialogUpdateBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleView btnClose;

  @NonNull
  public final RippleView btnUpdate;

  /**
   * Only the view is held. Its text is left to whoever uses the holder.
   */
  @NonNull
  public final TextView tvCurrentVersion;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull RippleView btnClose, @NonNull RippleView btnUpdate, @NonNull TextView tvCurrentVersion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpdate = btnUpdate;
    this.tvCurrentVersion = tvCurrentVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // If btnUpdate and tvCurrentVersion are both missing, the message names btnUpdate, because it
    // is checked first.
    missingId: {
      id = R.id.btnClose;
      RippleView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      RippleView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. A non-LinearLayout root still fails here
      // with ClassCastException.
      return new DialogUpdateBinding((LinearLayout) rootView, btnClose, btnUpdate, tvCurrentVersion);
    }
    // getResourceName turns the numeric id into package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
