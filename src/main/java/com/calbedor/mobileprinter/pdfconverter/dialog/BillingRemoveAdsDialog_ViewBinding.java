/*
 * Connects BillingRemoveAdsDialog's price text, ivMove image and yes button to the dialog's
 * fields. Only the yes button gets a debounced click listener, and that listener calls
 * btnYesClicked. unbind reverses all of this once.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

public class BillingRemoveAdsDialog_ViewBinding implements Unbinder {
  private BillingRemoveAdsDialog target;

  /**
   * Held so unbind can still detach the listener after target.btnYes is nulled.
   */
  private View btnYesView;

  @UiThread
  public BillingRemoveAdsDialog_ViewBinding(BillingRemoveAdsDialog target) {
    // Searches the dialog window's decor view, so the content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingRemoveAdsDialog_ViewBinding(final BillingRemoveAdsDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, for example a
    // tvLifetimePrice that is not a TextView.
    target.tvLifetimePrice = Utils.findRequiredViewAsType(source, R.id.tvLifetimePrice, "field 'tvLifetimePrice'", TextView.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.ivMove, "field 'ivMove'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'btnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", RippleView.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnYesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingRemoveAdsDialog target = this.target;
    // Throws on a repeat call because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLifetimePrice = null;
    target.ivMove = null;
    target.btnYes = null;

    // Removing the listener frees the anonymous class holding target, so the button no longer
    // keeps the dialog reachable.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
