/*
 * Asks the user to approve a permission request and passes yes or no to a listener. onCreate
 * inflates the layout and makes the dialog non-cancelable, so one of the two buttons must be used.
 * It then wires those buttons through clickButton, which needs the binding.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.RequestPermistionDialogBinding;

public class RequestPermistionDialog extends Dialog {
    private final OnClickListener mOnClickListener;
    private RequestPermistionDialogBinding binding;

    public RequestPermistionDialog(Context context, OnClickListener listener) {
        super(context, R.style.DialogTheme);
        mOnClickListener = listener;
    }

    public void clickButton() {
        binding.checkboxRemember.setOnCheckedChangeListener((compoundButton, isChecked) -> {
        });
        binding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On yes the dialog closes before the listener runs, while on no the order is
                // reversed. Both call the listener without a null check, so the constructor needs
                // a non-null listener.
                dismiss();
                mOnClickListener.actionYes();
            }
        });
        binding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.actionNo();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = RequestPermistionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setCancelable(false);
        clickButton();
    }

    public interface OnClickListener {
        void actionYes();

        void actionNo();
    }
}
