/*
 * Bottom-sheet fragment asking whether the user likes the app. The good button reports true and
 * the not-good button reports false to OnReviewListener, and both then close the sheet.
 */
package com.galtano.bqsdk.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtano.bqsdk.databinding.BgsdkDialogReviewAppBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReviewBottomSheetDialog extends BottomSheetDialogFragment {
    private BgsdkDialogReviewAppBinding binding;
    private OnReviewListener onReviewListener;

    public interface OnReviewListener {
        void onReviewed(boolean result);
    }

    /**
     * The no-arg constructor lets the framework recreate this fragment; a recreated instance has
     * no listener, so results are then not reported.
     */
    public ReviewBottomSheetDialog() {
    }

    /**
     * Sets the listener that both buttons report to; without it, a press only closes the sheet.
     */
    public ReviewBottomSheetDialog(OnReviewListener onReviewListener) {
        this.onReviewListener = onReviewListener;
    }

    private void handleButton() {
        binding.notGoodButton.setOnClickListener(v -> {
            // Reporting happens before dismiss, so the listener runs while the sheet is still
            // attached.
            if (onReviewListener != null) onReviewListener.onReviewed(false);
            dismiss();
        });
        binding.goodButton.setOnClickListener(v -> {
            if (onReviewListener != null) onReviewListener.onReviewed(true);
            dismiss();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be set before handleButton runs, because handleButton uses it to attach the
        // click handlers.
        binding = BgsdkDialogReviewAppBinding.inflate(inflater, container, false);

        handleButton();


        return binding.getRoot();
    }
}
