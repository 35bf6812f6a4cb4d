/*
 * Connects ConfirmExitDialog's yes and no buttons to its fields and forwards each tap, debounced,
 * to btnYesClicked or btnNoClicked. The constructor installs both listeners. unbind clears the
 * fields and removes the listeners, and it can run successfully only once.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

public class ConfirmExitDialog_ViewBinding implements Unbinder {
  private ConfirmExitDialog target;

  /**
   * Both button views are kept here so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View btnYesView;

  private View btnNoView;

  @UiThread
  public ConfirmExitDialog_ViewBinding(ConfirmExitDialog target) {
    // Binds against the window's decor view, which must already hold the dialog's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmExitDialog_ViewBinding(final ConfirmExitDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming btnYes and btnYesClicked if the id is missing, or if the view is
    // not a RippleView.
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'btnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", RippleView.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'btnNoClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", RippleView.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmExitDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;

    // Detaching listeners drops the captured target reference held by each anonymous listener.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
