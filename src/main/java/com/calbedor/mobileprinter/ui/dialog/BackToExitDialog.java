/*
 * Shows a bottom sheet that loads a native exit ad into its layout and offers a tap-to-exit
 * button. The button calls the OnExitListener given through setOnExitListener and then dismisses
 * the sheet. That setter therefore has to be called before the button can be tapped.
 */
package com.calbedor.mobileprinter.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.databinding.DialogBackToExitBinding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BackToExitDialog extends BottomSheetDialog {
    OnExitListener onExitListener;
    private final int mNativeLayoutType = 1;
    Activity activity;
    DialogBackToExitBinding binding;

    public BackToExitDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogBackToExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCancelable(true);
        // Loads the ad into binding.nativeAdsLayout as soon as the sheet is created, using the
        // stored activity rather than the dialog's context.
        AdmobHelper.getInstance().initNativeAdsExit(activity, PageMultiDexApplication.BIG_NATIVE_ADS_EXIT_ID, mNativeLayoutType, binding.nativeAdsLayout, null);
        binding.btnTapToExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitListener.exitApp();
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart, once the window is attached, so the sheet spans the full width while
        // its height follows its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnExitListener {
        void exitApp();
    }
}
