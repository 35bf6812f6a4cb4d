/*
 * Binds the dialog_exit layout, a LinearLayout root with two RippleView buttons, btnNo and btnYes.
 * Both inflate overloads pass the new root to bind, which finds btnNo, then btnYes, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.dialog_exit: the exit question and its yes and no buttons.
 */
public final class DialogExitBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given view to LinearLayout only after both buttons
   * are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first, so if both buttons are missing the error names btnNo.
   */
  @NonNull
  public final RippleView btnNo;

  @NonNull
  public final RippleView btnYes;

  private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull RippleView btnNo,
      @NonNull RippleView btnYes) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied as layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the layout root is returned. The addView below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    int id;
    // id carries the id being searched for, so the throw below reports the one that failed.
    missingId: {
      id = R.id.btnNo;
      RippleView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      RippleView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new DialogExitBinding((LinearLayout) rootView, btnNo, btnYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
