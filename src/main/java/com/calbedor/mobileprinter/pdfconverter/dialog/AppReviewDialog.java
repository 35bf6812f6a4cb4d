/*
 * Collects a one-to-five star rating and hands it to the caller. Each star button sets indexRate
 * and repaints all five star images, so the stars shown match the stored value. Submit refuses a
 * zero rating. It then calls onSubmit with isGotoStore true for a rating of 4 or 5, and false with
 * a thank-you toast below that. Close calls onCancel, and both buttons dismiss. All handlers are
 * attached in onCreate after the binding is inflated, so clickBtn needs onCreate to have run
 * first.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogAppReviewBinding;
import com.calbedor.mobileprinter.help.Utils;

public class AppReviewDialog extends Dialog {
    private DialogAppReviewBinding binding;
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    /**
     * The chosen rating is 0 until a star is tapped, then 1 to 5. Submit reads it to decide
     * whether to go on and which flag to pass.
     */
    private int indexRate = 0;

    public interface OnClickListener {
        void onCancel();
        void onSubmit(int rate, boolean isGotoStore);
    }

    /**
     * The Activity is kept for toasts and string lookups. The listener may be null, and each
     * callback site checks for that.
     */
    public AppReviewDialog(@NonNull Activity context, OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.mActivity = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogAppReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back key can close the dialog without going through btnClose, so onCancel is not
        // called on that path.
        setCancelable(true);
        clickBtn();
        // This runs after the handlers are attached and works on the ivMove view of the inflated
        // layout.
        Utils.translate(binding.ivMove);
    }

    /**
     * Reads binding, so it only works after onCreate has inflated it.
     */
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
                // With no star chosen, the dialog shows a hint and stays open. For example,
                // tapping submit straight away leaves indexRate at 0 and returns here.
                if (indexRate == 0) {
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.you_must_choose_star), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mOnClickListener != null) {
                    // Ratings split at 4. A rating of 4 or 5 passes isGotoStore true with no
                    // toast, while a 3 shows the thank-you toast and passes false.
                    if (indexRate >= 4) {
                        mOnClickListener.onSubmit(indexRate, true);
                    } else {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.thank_you_for_rating_app), Toast.LENGTH_SHORT).show();
                        mOnClickListener.onSubmit(indexRate, false);
                    }
                } else {
                    // Without a listener, any nonzero rating only gets the thank-you toast before
                    // the dialog closes.
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.thank_you_for_rating_app), Toast.LENGTH_SHORT).show();
                }
                // Reached for every nonzero rating, whether or not a listener is set.
                dismiss();
            }
        });

        binding.btnRate1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Each star handler writes both indexRate and every image, so lowering the rating
                // also clears the higher stars. Going from 5 to 1 turns stars 2 to 5 back to
                // inactive.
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
                // Lights stars 1 and 2 and clears stars 3 to 5, whatever was chosen before.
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
                // Lights stars 1 to 3. This is the highest rating that still passes isGotoStore
                // false.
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
                // Lights stars 1 to 4. This is the lowest rating that passes isGotoStore true.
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
                // Lights all five stars.
                indexRate = 5;
                binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate3.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate4.setImageResource(R.drawable.ic_star_review_active);
                binding.ivRate5.setImageResource(R.drawable.ic_star_review_active);
            }
        });
    }


}
