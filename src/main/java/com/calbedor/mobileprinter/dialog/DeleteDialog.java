/*
 * Confirms a delete. OK runs the supplied callback and then closes the dialog, while cancel only
 * closes it.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogDeleteBinding;

public class DeleteDialog extends Dialog {

    private DialogDeleteBinding binding;
    private OnDeleteClick onDeleteClick;

    /**
     * The callback is stored as given and is called without a null check when OK is tapped, so it
     * must be non-null.
     */
    public DeleteDialog(@NonNull Activity context, OnDeleteClick onDeleteClick) {
        super(context, R.style.DialogTheme);
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDeleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(view -> {
            dismiss();
        });
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        binding.okButton.setOnClickListener(view -> {
            onDeleteClick.onOkClick();
            dismiss();
        });
    }

    /**
     * This is the single confirmation callback, and the cancel button never invokes it.
     */
    public interface OnDeleteClick {
        void onOkClick();
    }
}
