/*
 * Bottom-sheet fragment with a rating bar that closes as soon as a rating is chosen. Ratings of 4
 * or more are reported through OnRateListener, while lower ratings close the sheet silently.
 */
package com.galtano.bqsdk.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtano.bqsdk.databinding.BgsdkDialogRateAppBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RateAppBottomSheetDialog extends BottomSheetDialogFragment {
    private BgsdkDialogRateAppBinding binding;
    private OnRateListener onRateListener;

    public interface OnRateListener {
        void onRated();
    }

    /**
     * Only this constructor sets the listener; after recreation through the no-arg constructor a
     * high rating is not reported.
     */
    public RateAppBottomSheetDialog(OnRateListener onRateListener) {
        this.onRateListener = onRateListener;
    }

    public RateAppBottomSheetDialog() {
    }

    private void handleButton() {

        // The fromUser flag is ignored, so any rating change, whether set by code or by touch,
        // triggers this handler.
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {

            // For example, 4.0 or 5.0 reaches onRated, while 3.5 only dismisses the sheet.
            if (v >= 4f && onRateListener != null) {
                onRateListener.onRated();
            }
            // Dismissal happens whatever the rating, so the user gets exactly one choice per
            // showing.
            dismiss();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BgsdkDialogRateAppBinding.inflate(inflater, container, false);

        handleButton();


        return binding.getRoot();
    }

}
