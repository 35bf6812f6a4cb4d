/*
 * Gives typed access to the review-app dialog layout, a LinearLayout root holding two LinearLayout
 * children used as the good and not-good choices. inflate produces the view and passes it to bind,
 * which finds both children by id and throws if either is absent. The binding holds references
 * only; click handling is set up elsewhere through the public fields.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;

public final class BgsdkDialogReviewAppBinding implements ViewBinding {

  /**
   * bind casts the root to LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goodButton;

  @NonNull
  public final LinearLayout notGoodButton;

  private BgsdkDialogReviewAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goodButton, @NonNull LinearLayout notGoodButton) {
    this.rootView = rootView;
    this.goodButton = goodButton;
    this.notGoodButton = notGoodButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogReviewAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogReviewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bgsdk_dialog_review_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogReviewAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.goodButton;
      LinearLayout goodButton = ViewBindings.findChildViewById(rootView, id);
      if (goodButton == null) {
        break missingId;
      }

      // Reached only after goodButton was found, so a failure here reports R.id.notGoodButton.
      id = R.id.notGoodButton;
      LinearLayout notGoodButton = ViewBindings.findChildViewById(rootView, id);
      if (notGoodButton == null) {
        break missingId;
      }

      return new BgsdkDialogReviewAppBinding((LinearLayout) rootView, goodButton, notGoodButton);
    }
    // id still names the child that was not found; its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
