/*
 * Bottom-sheet fragment shown after a permission is denied, offering to open settings or to close.
 * Each button reports to the PermissionDeniedListener if one is set and then dismisses the sheet.
 * The listener comes from the constructor or from setOnClickListener.
 */
package com.galtano.bqsdk.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtano.bqsdk.databinding.BgsdkDialogPermissionDeniedBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PermissionDeniedDialog extends BottomSheetDialogFragment {
    public PermissionDeniedDialog(PermissionDeniedListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PermissionDeniedDialog() {
    }

    public interface PermissionDeniedListener {

        void onGoToSettings();

        void onClose();
    }

    /**
     * Must run after binding is inflated, which onCreateView ensures by calling it right after
     * inflation.
     */
    private void handleButton() {
        binding.closeButton.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClose();
            }
            dismiss();
        });

        binding.goToSettingButton.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onGoToSettings();
            }
            dismiss();
        });
    }

    /**
     * Returns an instance without a listener, so setOnClickListener must be called before button
     * presses can be reported.
     */
    public static PermissionDeniedDialog newInstance() {
        return new PermissionDeniedDialog();
    }

    private BgsdkDialogPermissionDeniedBinding binding;

    public PermissionDeniedListener getOnClickListener() {
        return onClickListener;
    }

    private PermissionDeniedListener onClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-sheet theme in onCreate, before the dialog itself is built.
        setStyle(STYLE_NORMAL, com.galtano.bqsdk.R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment machinery adds the returned root to the dialog.
        binding = BgsdkDialogPermissionDeniedBinding.inflate(inflater, container, false);
        handleButton();
        return binding.getRoot();
    }

    public void setOnClickListener(PermissionDeniedListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
