/*
 * Builds a bottom sheet that loads a native ad into its container and offers a tap-to-exit button.
 * onCreate inflates the layout, inflates a separate native ad view and hands both to
 * NativeAdManager together with an ad unit ID read from RemoteConfig. Tapping the button calls the
 * exit listener and then dismisses the sheet, so setOnExitListener must be called before the sheet
 * is shown.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.admob.NativeAdManager;
import com.calbedor.mobileprinter.databinding.DialogBackToExitBinding;
import com.calbedor.mobileprinter.databinding.NativeAdmobAdBinding;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BackToExitDialog extends BottomSheetDialog {
    DialogBackToExitBinding binding;
    OnExitListener onExitListener;
    Activity activity;
    private final int mNativeLayoutType = 1;

    public BackToExitDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogBackToExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCancelable(true);
        NativeAdmobAdBinding nativeBinding = NativeAdmobAdBinding.inflate(getLayoutInflater());
        // The ad unit ID is the RemoteConfig value for native_home, and the native_ad_convert
        // lookup is passed as its second argument.
        NativeAdManager.getInstance().loadAndShowAd(activity, RemoteConfig.getString("native_home", RemoteConfig.getString("native_ad_convert", "unit_id")), nativeBinding.getRoot(), binding.adViewContainer);

        binding.btnTapToExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, onExitListener is null and this call throws a
                // NullPointerException.
                onExitListener.exitApp();
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, once the window exists, to make the sheet span the full width while its
        // height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    public interface OnExitListener {
        void exitApp();
    }
}
