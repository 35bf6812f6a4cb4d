/*
 * Full-screen, non-cancelable dialog that plays a Lottie animation while ads load; its content and
 * window settings are all applied in onCreate.
 */
package com.galtano.bqsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galtano.bqsdk.databinding.BgsdkDialogAdsLoadingBinding;

public class AdsLoadingDialog extends Dialog {

    public AdsLoadingDialog(Activity activity) {
        super(activity);
    }


    public BgsdkDialogAdsLoadingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = BgsdkDialogAdsLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The transparent background leaves only the inflated content visible across the
            // full-screen window.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }

        // Back presses and outside touches do not close it, so whoever shows it must also dismiss
        // it.
        setCancelable(false);
        binding.lottie.playAnimation();
    }

    @Override
    public void show() {
        super.show();
    }
}
