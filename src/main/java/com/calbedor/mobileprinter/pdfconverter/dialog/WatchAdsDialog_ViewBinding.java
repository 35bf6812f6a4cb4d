/*
 * Connects WatchAdsDialog's yes button and ivMove image to its fields, sending debounced taps on
 * the button to btnYesClicked. unbind clears both fields and the listener, and only the first call
 * succeeds.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

public class WatchAdsDialog_ViewBinding implements Unbinder {
  private WatchAdsDialog target;

  /**
   * Retained so unbind can detach the listener after target.btnYes is nulled.
   */
  private View btnYesView;

  @UiThread
  public WatchAdsDialog_ViewBinding(WatchAdsDialog target) {
    // Binds against the window's decor view, which must already contain the dialog's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchAdsDialog_ViewBinding(final WatchAdsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'btnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", RippleView.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnYesClicked();
      }
    });
    // Bound without a listener; the lookup throws if the id is missing or the view is not an
    // AppCompatImageView.
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.ivMove, "field 'ivMove'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchAdsDialog target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.ivMove = null;

    // Removing the listener releases its captured reference to the dialog.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
