/*
 * Shows a non-cancelable dialog whose only button forwards to the OnEnableWifi callback. The
 * dialog never dismisses itself, so the caller closes it, for example once Wi-Fi is on.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogWifiBinding;

public class WifiDialog extends Dialog {

    private OnEnableWifi onEnableWifi;
    private DialogWifiBinding binding;

    public WifiDialog(@NonNull Activity context, OnEnableWifi onEnableWifi) {
        super(context, R.style.DialogTheme);

        this.onEnableWifi = onEnableWifi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogWifiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The constructor accepts a null callback without checking, but this click would then
        // throw. The dialog stays open after the call.
        binding.enableWifiButton.setOnClickListener(view -> {
            onEnableWifi.onEnableWifi();

        });
        // With cancel disabled, the back key and outside taps cannot close the dialog, so only the
        // caller can.
        setCancelable(false);
    }

    public interface OnEnableWifi {

        void onEnableWifi();
    }
}
