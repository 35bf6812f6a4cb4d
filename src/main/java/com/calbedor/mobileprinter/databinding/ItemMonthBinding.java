/*
 * Binds a single month item whose root is a CardView holding one text view. inflate builds the
 * layout and passes it to bind, which looks up the text view and throws a NullPointerException
 * naming it if it is absent.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_month: one month chip.
 */
public final class ItemMonthBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root card itself, not a separate child: bind passes rootView for both this field
   * and the private root.
   */
  @NonNull
  public final CardView itemMonthCard;

  @NonNull
  public final TextView tvTextMonth;

  private ItemMonthBinding(@NonNull CardView rootView, @NonNull CardView itemMonthCard, @NonNull TextView tvTextMonth) {
    this.rootView = rootView;
    this.itemMonthCard = itemMonthCard;
    this.tvTextMonth = tvTextMonth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params, but the view is attached below only when
    // requested.
    View root = inflater.inflate(R.layout.item_month, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required here, so the block either returns a binding or falls through with
    // id set to the month text's ID.
    missingId: {
      id = R.id.tvTextMonth;
      TextView tvTextMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMonth == null) {
        break missingId;
      }

      // A root that is not a CardView throws a ClassCastException on this cast.
      return new ItemMonthBinding((CardView) rootView, (CardView) rootView, tvTextMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
