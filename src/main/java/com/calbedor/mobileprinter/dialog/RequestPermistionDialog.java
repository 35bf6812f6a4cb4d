/*
 * A non-cancellable yes/no prompt that reports the user's choice to a listener. Back presses and
 * outside taps are disabled, so the user can close it only with one of its two buttons. The
 * buttons are wired in onCreate after the layout is inflated.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.RequestPermistionDialogBinding;

public class RequestPermistionDialog extends Dialog {

    public interface OnClickListener {
        void actionYes();

        void actionNo();
    }

    private RequestPermistionDialogBinding binding;

    private final OnClickListener mOnClickListener;

    /**
     * The listener is called without null checks on both buttons, so it must be non-null.
     */
    public RequestPermistionDialog(Context context, final OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.mOnClickListener = onClickListener;
    }

    public void clickButton() {

        // The remember checkbox gets an empty change listener here, so toggling it triggers
        // nothing in this code.
        binding.checkboxRemember.setOnCheckedChangeListener((compoundButton, b) -> {

        });
        binding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes dismisses first and then calls actionYes, while no calls actionNo first and
                // then dismisses. A listener therefore sees this dialog already closed in the yes
                // case but still showing in the no case.
                dismiss();
                mOnClickListener.actionYes();
            }
        });

        binding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.actionNo();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = RequestPermistionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        clickButton();
    }
}
