/*
 * Shows a five-star rating dialog and reports the result to an optional listener. Each star button
 * sets indexRate to its own number and redraws all five star images so that stars 1 through N are
 * active and the rest inactive. Submit refuses to close while no star is chosen. Otherwise it
 * calls onSubmit with storeVoting true for 4 or 5 stars, or shows a thank-you toast and passes
 * false for 1 to 3. Close calls onCancel. Both close and a valid submit dismiss the dialog, and
 * each listener call is skipped when the listener is null.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogAppReviewBinding;
import com.calbedor.mobileprinter.help.Utils;

public class AppReviewDialog extends Dialog {
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    /**
     * 0 means no star chosen yet; the star handlers set it to 1 through 5.
     */
    private int indexRate = 0;
    private DialogAppReviewBinding binding;


    public AppReviewDialog(Activity activity, AppReviewDialog.OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);

        mActivity = activity;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogAppReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCancelable(true);
        // Every handler registered here dereferences binding, so this call has to follow the
        // inflate above.
        clickBtn();
        Utils.translate(binding.ivMove);
    }

    public void clickBtn() {
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCancel();
                }
                dismiss();
            }
        });

        binding.btnSubmit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // With no star chosen, only a toast appears and the dialog stays open, so the user
                // can still pick a star.
                if (indexRate == 0) {
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.you_must_choose_star), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mOnClickListener != null) {
                    // For example, 4 stars leads to onSubmit(4, true) with no toast, while 3 stars
                    // shows the thank-you toast and then calls onSubmit(3, false).
                    if (indexRate >= 4) {
                        mOnClickListener.onSubmit(indexRate, true);
                    } else {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.thank_you_for_rating_app), Toast.LENGTH_SHORT).show();
                        mOnClickListener.onSubmit(indexRate, false);
                    }
                } else {
                    // Without a listener, the chosen rating is not passed anywhere; the user only
                    // sees the thank-you toast.
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.thank_you_for_rating_app), Toast.LENGTH_SHORT).show();
                }

                dismiss();
            }
        });


        // Every star handler rewrites all five images, not only its own, so choosing star 1 after
        // star 5 clears stars 2 to 5.
        binding.btnRate1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 1;
                binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate2.setImageResource(R.drawable.ic_star_review);
                binding.ivRate3.setImageResource(R.drawable.ic_star_review);
                binding.ivRate4.setImageResource(R.drawable.ic_star_review);
                binding.ivRate5.setImageResource(R.drawable.ic_star_review);
            }
        });

        binding.btnRate2.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 2;
                binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate3.setImageResource(R.drawable.ic_star_review);
                binding.ivRate4.setImageResource(R.drawable.ic_star_review);
                binding.ivRate5.setImageResource(R.drawable.ic_star_review);
            }
        });

        binding.btnRate3.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 3;
                binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate3.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate4.setImageResource(R.drawable.ic_star_review);
                binding.ivRate5.setImageResource(R.drawable.ic_star_review);
            }
        });

        binding.btnRate4.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 4;
                binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate3.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate4.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate5.setImageResource(R.drawable.ic_star_review);
            }
        });

        binding.btnRate5.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                indexRate = 5;
                binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate3.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate4.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate5.setImageResource(R.drawable.ic_star_review_active);
            }
        });
    }

    /**
     * onCancel fires on close, and onSubmit fires on a submit with a rating from 1 to 5;
     * storeVoting is true exactly when the rating is at least 4.
     */
    public interface OnClickListener {
        void onCancel();

        void onSubmit(int rating, boolean storeVoting);
    }
}
