/*
 * Binds the footer shown for a paged list's load state: a retry button, a shimmer container and an
 * error text. inflate creates the view and calls bind, and bind finds the three children by ID. If
 * any child is absent, bind throws a NullPointerException naming it. Callers switch between the
 * shimmer, the message and the retry button through these fields.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_load_state: the paged list's footer: loading shimmer, error message and retry.
 */
public final class ItemLoadStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ShimmerFrameLayout shimmerFooter;

  @NonNull
  public final TextView tvErrorMessage;

  private ItemLoadStateBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry, @NonNull ShimmerFrameLayout shimmerFooter, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.shimmerFooter = shimmerFooter;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens below, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_load_state, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break at any step leaves the missing child's ID
    // ready for the error message. The checks run btnRetry, shimmerFooter, tvErrorMessage, and
    // only the first absent child is reported.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.shimmerFooter;
      ShimmerFrameLayout shimmerFooter = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFooter == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // Unlike the other bindings in this package, no field besides rootView holds the root. A
      // root that is not a LinearLayout throws a ClassCastException on this cast.
      return new ItemLoadStateBinding((LinearLayout) rootView, btnRetry, shimmerFooter, tvErrorMessage);
    }
    // getResourceName converts the ID to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
