/*
 * Full-screen loading dialog that cannot be cancelled, with a transparent window, that starts its
 * Lottie animation as soon as it is created.
 */
package com.galtano.bqsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.galtano.bqsdk.databinding.BgsdkDialogAdsLoadingBinding;

public class LoadingAdsDialog extends Dialog {
    BgsdkDialogAdsLoadingBinding binding;

    public LoadingAdsDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = BgsdkDialogAdsLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = this.getWindow();
        // The window is stretched to fill the screen, and its background is cleared so only the
        // layout's views show.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
        }
        // Back presses and outside taps do not close it, so callers must call dismiss themselves.
        setCancelable(false);
        binding.lottie.playAnimation();
    }

    @Override
    public void show() {
        super.show();
    }
}
