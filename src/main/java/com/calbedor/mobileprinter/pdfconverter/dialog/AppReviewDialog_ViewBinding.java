/*
 * Connects the rating dialog's layout views to AppReviewDialog fields and routes taps on the
 * close, submit and five rating buttons to the dialog's handler methods. The constructor looks up
 * each view by id and stores it on the target. For each clickable view it also installs a
 * debounced listener that calls the matching handler. unbind later clears every target field and
 * detaches those listeners, and it can succeed only once per binding object.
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

public class AppReviewDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private AppReviewDialog target;

  /**
   * Kept apart from target.btnClose so unbind can still detach the listener after that field is
   * nulled; the other button views below serve the same purpose.
   */
  private View btnCloseView;

  private View btnSubmitView;

  private View btnRate1View;

  private View btnRate2View;

  private View btnRate3View;

  private View btnRate4View;

  private View btnRate5View;

  @UiThread
  public AppReviewDialog_ViewBinding(AppReviewDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppReviewDialog_ViewBinding(final AppReviewDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source, and the description
    // string names the culprit in that error; for example, a missing btnClose reports field
    // 'btnClose' and method 'btnCloseClicked'.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnCloseClicked'");
    // castView throws if the found view is not a RippleView, so the layout's view type must match
    // the field.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RippleView.class);
    btnCloseView = view;
    // The anonymous listener captures the final target, which is why unbind has to remove it;
    // debouncing keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", RippleView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClicked();
      }
    });
    // ivMove is only bound as a typed reference, with no click listener.
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.ivMove, "field 'ivMove'", AppCompatImageView.class);
    // Rating buttons 1 to 5 each follow the same pattern: the button gets a debounced listener
    // calling its numbered handler, and the matching ivRate image is bound right after it without
    // a listener.
    view = Utils.findRequiredView(source, R.id.btnRate1, "field 'btnRate1' and method 'btnRate1Clicked'");
    target.btnRate1 = Utils.castView(view, R.id.btnRate1, "field 'btnRate1'", RippleView.class);
    btnRate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate1Clicked();
      }
    });
    target.ivRate1 = Utils.findRequiredViewAsType(source, R.id.ivRate1, "field 'ivRate1'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRate2, "field 'btnRate2' and method 'btnRate2Clicked'");
    target.btnRate2 = Utils.castView(view, R.id.btnRate2, "field 'btnRate2'", RippleView.class);
    btnRate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate2Clicked();
      }
    });
    target.ivRate2 = Utils.findRequiredViewAsType(source, R.id.ivRate2, "field 'ivRate2'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRate3, "field 'btnRate3' and method 'btnRate3Clicked'");
    target.btnRate3 = Utils.castView(view, R.id.btnRate3, "field 'btnRate3'", RippleView.class);
    btnRate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate3Clicked();
      }
    });
    target.ivRate3 = Utils.findRequiredViewAsType(source, R.id.ivRate3, "field 'ivRate3'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRate4, "field 'btnRate4' and method 'btnRate4Clicked'");
    target.btnRate4 = Utils.castView(view, R.id.btnRate4, "field 'btnRate4'", RippleView.class);
    btnRate4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate4Clicked();
      }
    });
    target.ivRate4 = Utils.findRequiredViewAsType(source, R.id.ivRate4, "field 'ivRate4'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRate5, "field 'btnRate5' and method 'btnRate5Clicked'");
    target.btnRate5 = Utils.castView(view, R.id.btnRate5, "field 'btnRate5'", RippleView.class);
    btnRate5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRate5Clicked();
      }
    });
    target.ivRate5 = Utils.findRequiredViewAsType(source, R.id.ivRate5, "field 'ivRate5'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppReviewDialog target = this.target;
    // A second call finds target null and throws, so the owner must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the check above.
    this.target = null;

    // Nulling the dialog's fields drops its references to the views.
    target.btnClose = null;
    target.btnSubmit = null;
    target.ivMove = null;
    target.btnRate1 = null;
    target.ivRate1 = null;
    target.btnRate2 = null;
    target.ivRate2 = null;
    target.btnRate3 = null;
    target.ivRate3 = null;
    target.btnRate4 = null;
    target.ivRate4 = null;
    target.btnRate5 = null;
    target.ivRate5 = null;

    // Removing each listener releases the anonymous class that captured target, so the views no
    // longer keep the dialog reachable; the stored view references are cleared afterward as well.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnRate1View.setOnClickListener(null);
    btnRate1View = null;
    btnRate2View.setOnClickListener(null);
    btnRate2View = null;
    btnRate3View.setOnClickListener(null);
    btnRate3View = null;
    btnRate4View.setOnClickListener(null);
    btnRate4View = null;
    btnRate5View.setOnClickListener(null);
    btnRate5View = null;
  }
}
