package com.galtano.bqsdk.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtano.bqsdk.databinding.BgsdkDialogReviewAppBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Two-button review sheet; true for the good button, false for not good.
 */
public class ReviewBottomSheetDialog extends BottomSheetDialogFragment {
    private BgsdkDialogReviewAppBinding binding;
    private OnReviewListener onReviewListener;

    public interface OnReviewListener {
        void onReviewed(boolean result);
    }

    /**
     * No no-arg constructor exists, so the framework cannot recreate this fragment after process
     * death and the listener must be non-null.
     */
    public ReviewBottomSheetDialog(OnReviewListener onReviewListener) {
        this.onReviewListener = onReviewListener;
    }

    private void handleButton() {
        // Each button reports its result before dismissing, and either choice closes the sheet.
        binding.notGoodButton.setOnClickListener(v -> {
            onReviewListener.onReviewed(false);
            dismiss();
        });
        binding.goodButton.setOnClickListener(v -> {
            onReviewListener.onReviewed(true);
            dismiss();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BgsdkDialogReviewAppBinding.inflate(inflater, container, false);

        handleButton();


        return binding.getRoot();
    }
}
