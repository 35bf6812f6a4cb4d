/*
 * Connects UpdateDialog's close and update buttons, four text views and ivMove image to the
 * dialog's fields. Taps on the two buttons are debounced and sent to btnCloseClicked and
 * btnUpdateClicked. The text views and image are only stored as typed references. unbind clears
 * every field and removes both listeners, and it may be called only once.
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

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * These two references let unbind remove the listeners even after target.btnClose and
   * target.btnUpdate are nulled.
   */
  private View btnCloseView;

  private View btnUpdateView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Looks up views under the window's decor view, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // Throws if btnClose is absent or is not a RippleView, with a message naming the field and the
    // btnCloseClicked handler.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RippleView.class);
    btnCloseView = view;
    // The listener captures target, so it must be removed in unbind; debouncing stops a fast
    // double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'btnUpdateClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", RippleView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdateClicked();
      }
    });
    // These lookups only assign typed references; each throws if its id is missing or its view is
    // not a TextView.
    target.tvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tvUpdateTitle, "field 'tvUpdateTitle'", TextView.class);
    target.tvUpdateDesc01 = Utils.findRequiredViewAsType(source, R.id.tvUpdateDesc01, "field 'tvUpdateDesc01'", TextView.class);
    target.tvUpdateDesc02 = Utils.findRequiredViewAsType(source, R.id.tvUpdateDesc02, "field 'tvUpdateDesc02'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'", TextView.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.ivMove, "field 'ivMove'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // Nulling target below makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the dialog's hold on its views.
    target.btnClose = null;
    target.btnUpdate = null;
    target.tvUpdateTitle = null;
    target.tvUpdateDesc01 = null;
    target.tvUpdateDesc02 = null;
    target.tvCurrentVersion = null;
    target.ivMove = null;

    // Removing the listeners drops their captured target, and the stored views are cleared after
    // that.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
