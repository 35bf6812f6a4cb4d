/*
 * Connects an AppReviewDialog to its inflated views. The constructor looks up each required view
 * by id and casts it into the dialog's matching field. For the seven buttons it also installs a
 * debouncing click listener that calls the dialog's handler method, and keeps each button view in
 * its own private field. unbind clears all thirteen view fields on the dialog, detaches those
 * listeners, and may succeed only once per binding.
 */
package com.calbedor.mobileprinter.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

public class AppReviewDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * released.
     */
    private AppReviewDialog target;

    /**
     * Searches from the dialog window's decor view, so the dialog's layout must already be set for
     * the lookups to find the ids.
     */
    public AppReviewDialog_ViewBinding(AppReviewDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call its handlers. The one local view is
     * reused for each button: found, cast into the field, saved in its view2131… field, then given
     * its listener.
     */
    public AppReviewDialog_ViewBinding(final AppReviewDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The quoted description
        // names both the field and the handler method that depend on it.
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnCloseClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RippleView.class);
        view2131296402 = view;
        // The debouncing listener ignores rapid repeated taps until the current click has been
        // handled, so a quick double tap does not call btnCloseClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", RippleView.class);
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSubmitClicked();
            }
        });
        // ivMove and the star images have no click handlers. They are looked up and type-checked
        // in one step and get no saved view field.
        target.ivMove = Utils.findRequiredViewAsType(source, R.id.ivMove, "field 'ivMove'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRate1, "field 'btnRate1' and method 'btnRate1Clicked'");
        target.btnRate1 = Utils.castView(view, R.id.btnRate1, "field 'btnRate1'", RippleView.class);
        view2131296435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRate1Clicked();
            }
        });
        target.ivRate1 = Utils.findRequiredViewAsType(source, R.id.ivRate1, "field 'ivRate1'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRate2, "field 'btnRate2' and method 'btnRate2Clicked'");
        target.btnRate2 = Utils.castView(view, R.id.btnRate2, "field 'btnRate2'", RippleView.class);
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRate2Clicked();
            }
        });
        target.ivRate2 = Utils.findRequiredViewAsType(source, R.id.ivRate2, "field 'ivRate2'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRate3, "field 'btnRate3' and method 'btnRate3Clicked'");
        target.btnRate3 = Utils.castView(view, R.id.btnRate3, "field 'btnRate3'", RippleView.class);
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRate3Clicked();
            }
        });
        target.ivRate3 = Utils.findRequiredViewAsType(source, R.id.ivRate3, "field 'ivRate3'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRate4, "field 'btnRate4' and method 'btnRate4Clicked'");
        target.btnRate4 = Utils.castView(view, R.id.btnRate4, "field 'btnRate4'", RippleView.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRate4Clicked();
            }
        });
        target.ivRate4 = Utils.findRequiredViewAsType(source, R.id.ivRate4, "field 'ivRate4'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRate5, "field 'btnRate5' and method 'btnRate5Clicked'");
        target.btnRate5 = Utils.castView(view, R.id.btnRate5, "field 'btnRate5'", RippleView.class);
        view2131296439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRate5Clicked();
            }
        });
        target.ivRate5 = Utils.findRequiredViewAsType(source, R.id.ivRate5, "field 'ivRate5'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first means a second unbind call reaches the
        // null check and throws instead of clearing twice.
        AppReviewDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        // Removing the click listeners drops the references they hold to the dialog. The saved
        // view fields are needed here because the dialog's own button fields were nulled above.
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        view2131296439.setOnClickListener(null);
        view2131296439 = null;
    }

    private View view2131296402;
    private View view2131296450;
    private View view2131296435;
    private View view2131296436;
    private View view2131296437;
    private View view2131296438;
    private View view2131296439;
}
