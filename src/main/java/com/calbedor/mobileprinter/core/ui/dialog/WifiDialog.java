/*
 * Shows a non-cancelable dialog styled with R.style.DialogTheme, with its layout inflated through
 * view binding. Tapping the enable-Wi-Fi button calls the caller's OnEnableWifi. The dialog never
 * dismisses itself, so the callback or its owner must close it.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogWifiBinding;

public class WifiDialog extends Dialog {

    private final OnEnableWifi onEnableWifi;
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
        // A null callback passed to the constructor only fails here, when the button is clicked.
        binding.enableWifiButton.setOnClickListener(v -> onEnableWifi.onEnableWifi());
        setCancelable(false);
    }

    public interface OnEnableWifi {
        void onEnableWifi();
    }

}
