/*
 * Binds the dialog_advanced_options layout, a LinearLayout root with four TextView buttons:
 * btnCancel, btnFrame, btnMultiplePhoto and btnPoster. Each inflate overload hands the new root to
 * bind. bind looks the four ids up in that order and throws a NullPointerException naming the
 * first one absent, so a returned holder always has all four views.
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

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.dialog_advanced_options: the advanced options dialog: multiple photos, poster, frame and cancel.
 */
public final class DialogAdvancedOptionsBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnFrame;

  @NonNull
  public final TextView btnMultiplePhoto;

  @NonNull
  public final TextView btnPoster;

  private DialogAdvancedOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnFrame, @NonNull TextView btnMultiplePhoto, @NonNull TextView btnPoster) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFrame = btnFrame;
    this.btnMultiplePhoto = btnMultiplePhoto;
    this.btnPoster = btnPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value. Adding to parent
    // happens separately and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_advanced_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvancedOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id the error names when several are missing. For example, if
    // btnFrame and btnPoster are both absent, the message names btnFrame.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      TextView btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.btnMultiplePhoto;
      TextView btnMultiplePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiplePhoto == null) {
        break missingId;
      }

      id = R.id.btnPoster;
      TextView btnPoster = ViewBindings.findChildViewById(rootView, id);
      if (btnPoster == null) {
        break missingId;
      }

      // Runs only after all four lookups returned a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogAdvancedOptionsBinding((LinearLayout) rootView, btnCancel, btnFrame, btnMultiplePhoto, btnPoster);
    }
    // Turns the numeric id left in id into its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
