/*
 * Shows an exit prompt as a bottom sheet. It loads a native ad into nativeAdsLayout through
 * AdmobHelper, using the exit ad ID and layout type 1. Tapping btnTapToExit calls exitApp on the
 * registered listener, then dismisses the sheet.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.databinding.DialogBackToExitBinding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BackToExitDialog extends BottomSheetDialog {

    private final int mNativeLayoutType = 1;
    Activity activity;
    DialogBackToExitBinding  binding;

    /**
     * The context backs the sheet itself, while the Activity is what the ad helper receives.
     */
    public BackToExitDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    public interface OnExitListener{
        public void exitApp();
    }

    /**
     * Must be called before the sheet is shown, because the exit button calls the listener without
     * a null check.
     */
    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }
    OnExitListener onExitListener;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding =  DialogBackToExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        // The ad request starts each time the sheet is created, and the ad is drawn inside the
        // sheet's own layout.
        AdmobHelper.getInstance().initNativeAdsExit(activity, PageMultiDexApplication.BIG_NATIVE_ADS_EXIT_ID, mNativeLayoutType, binding.nativeAdsLayout, null);
        binding.btnTapToExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitListener.exitApp();
                dismiss();
            }
        });
    }

    /**
     * The window size is set in onStart, once the window exists, so the sheet spans the full width
     * and its height follows the content.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }
}
