/*
 * Shows a native ad in a full-screen dialog with a transparent window. It loads the ad into
 * adViewContainer through AdmobHelper, using the native key and layout type 1. A tap on the root
 * view or on btnClose dismisses it.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.databinding.DialogNativeAdsBinding;
import com.calbedor.mobileprinter.help.AdmobHelper;

public class NativeAdsDialog extends Dialog {

    private final int mNativeLayoutType = 1;
    Activity activity;
    DialogNativeAdsBinding binding;

    public NativeAdsDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogNativeAdsBinding.inflate(getLayoutInflater());
        setCancelable(true);
        setContentView(binding.getRoot());
        // The ad loads after setContentView, because adViewContainer must already belong to the
        // dialog's content.
        AdmobHelper.getInstance().initNativeAdsExit(activity, PageMultiDexApplication.BIG_NATIVE_HTU_KEY, mNativeLayoutType, binding.adViewContainer, null);

        // Clicks on the root fire only where no child view handles the tap, so taps on the empty
        // area close the dialog.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The window is changed in onStart so the changes apply to the window about to be shown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The transparent background lets the layout's own backdrop show instead of the theme's
        // frame, and MATCH_PARENT in both directions covers the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

}
