/*
 * Shows a five-star rating dialog and reports the chosen rating to an optional listener. Tapping a
 * star stores its number in indexRate and redraws the five star images. Submit then reads
 * indexRate, refuses zero, and passes the rating to onSubmit with a flag that is true only for
 * four or five stars. Each button handler acts only after its ripple animation completes, and both
 * close and submit end by dismissing the dialog. The views must be bound in onCreate before any
 * handler runs.
 */
package com.calbedor.mobileprinter.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.help.Utils;

//dialog rate app
public class AppReviewDialog extends Dialog {
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;

    /**
     * Stays 0 until a star is tapped, then holds 1 to 5. Submit rejects 0 and uses 4 as the
     * threshold for the listener's flag.
     */
    private int indexRate = 0;

    @BindView(R.id.btnClose)
    RippleView btnClose;

    @BindView(R.id.btnSubmit)
    RippleView btnSubmit;

    @BindView(R.id.ivMove)
    AppCompatImageView ivMove;

    @BindView(R.id.btnRate1)
    RippleView btnRate1;
    @BindView(R.id.ivRate1)
    AppCompatImageView ivRate1;

    @BindView(R.id.btnRate2)
    RippleView btnRate2;
    @BindView(R.id.ivRate2)
    AppCompatImageView ivRate2;

    @BindView(R.id.btnRate3)
    RippleView btnRate3;
    @BindView(R.id.ivRate3)
    AppCompatImageView ivRate3;

    @BindView(R.id.btnRate4)
    RippleView btnRate4;
    @BindView(R.id.ivRate4)
    AppCompatImageView ivRate4;

    @BindView(R.id.btnRate5)
    RippleView btnRate5;
    @BindView(R.id.ivRate5)
    AppCompatImageView ivRate5;

    /**
     * The activity supplies toasts and string resources. The listener may be null: submit then
     * only shows a thank-you toast, and close only dismisses.
     */
    public AppReviewDialog(Activity activity, OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.dialog_app_review, null);
        setContentView(view);
        setCancelable(true);
        // Fills the @BindView fields and wires the @OnClick methods. Every handler below
        // dereferences these fields, so they stay null until this runs.
        ButterKnife.bind(this, view);
        Utils.translate(ivMove);
    }

    @OnClick(R.id.btnClose)
    public void btnCloseClicked() {
        // The click only registers a ripple-complete listener. onCancel and dismiss happen when
        // the ripple finishes.
        btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitClicked() {
        btnSubmit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // With no star chosen, a toast asks for one and the dialog stays open without
                // calling the listener.
                if (indexRate == 0) {
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.you_must_choose_star), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mOnClickListener != null) {
                    // Ratings of 4 or 5 call onSubmit with true and show no toast here. Ratings of
                    // 1 to 3 show a thank-you toast and pass false; for example, the third star
                    // then submit calls onSubmit(3, false).
                    if (indexRate >= 4) {
                        mOnClickListener.onSubmit(indexRate, true);
                    } else {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.thank_you_for_rating_app), Toast.LENGTH_SHORT).show();
                        mOnClickListener.onSubmit(indexRate, false);
                    }
                } else {
                    // Without a listener, any rating from 1 to 5 only shows the thank-you toast
                    // before dismissal.
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.thank_you_for_rating_app), Toast.LENGTH_SHORT).show();
                }

                dismiss();
            }
        });
    }

    @OnClick(R.id.btnRate1)
    public void btnRate1Clicked() {
        btnRate1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Each star handler sets indexRate to its number n, marks images 1 to n active and
                // the rest inactive. A later tap on a lower star therefore replaces a higher
                // selection rather than adding to it.
                indexRate = 1;
                ivRate1.setImageResource(R.drawable.ic_star_review_active);
                ivRate2.setImageResource(R.drawable.ic_star_review);
                ivRate3.setImageResource(R.drawable.ic_star_review);
                ivRate4.setImageResource(R.drawable.ic_star_review);
                ivRate5.setImageResource(R.drawable.ic_star_review);
            }
        });
    }

    @OnClick(R.id.btnRate2)
    public void btnRate2Clicked() {
        btnRate2.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 2;
                ivRate1.setImageResource(R.drawable.ic_star_review_active);
                ivRate2.setImageResource(R.drawable.ic_star_review_active);
                ivRate3.setImageResource(R.drawable.ic_star_review);
                ivRate4.setImageResource(R.drawable.ic_star_review);
                ivRate5.setImageResource(R.drawable.ic_star_review);
            }
        });
    }

    @OnClick(R.id.btnRate3)
    public void btnRate3Clicked() {
        btnRate3.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 3;
                ivRate1.setImageResource(R.drawable.ic_star_review_active);
                ivRate2.setImageResource(R.drawable.ic_star_review_active);
                ivRate3.setImageResource(R.drawable.ic_star_review_active);
                ivRate4.setImageResource(R.drawable.ic_star_review);
                ivRate5.setImageResource(R.drawable.ic_star_review);
            }
        });
    }

    @OnClick(R.id.btnRate4)
    public void btnRate4Clicked() {
        btnRate4.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 4;
                ivRate1.setImageResource(R.drawable.ic_star_review_active);
                ivRate2.setImageResource(R.drawable.ic_star_review_active);
                ivRate3.setImageResource(R.drawable.ic_star_review_active);
                ivRate4.setImageResource(R.drawable.ic_star_review_active);
                ivRate5.setImageResource(R.drawable.ic_star_review);
            }
        });
    }

    @OnClick(R.id.btnRate5)
    public void btnRate5Clicked() {
        btnRate5.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 5;
                ivRate1.setImageResource(R.drawable.ic_star_review_active);
                ivRate2.setImageResource(R.drawable.ic_star_review_active);
                ivRate3.setImageResource(R.drawable.ic_star_review_active);
                ivRate4.setImageResource(R.drawable.ic_star_review_active);
                ivRate5.setImageResource(R.drawable.ic_star_review_active);
            }
        });
    }

    /**
     * onSubmit receives the rating 1 to 5 and a flag that is true for 4 or more. onCancel is
     * called only from the close button.
     */
    public interface OnClickListener {
        void onSubmit(int rate, boolean rideGP);

        void onCancel();
    }
}
