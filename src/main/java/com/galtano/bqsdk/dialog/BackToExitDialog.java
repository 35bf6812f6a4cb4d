/*
 * Bottom sheet asking the user to confirm leaving, with a native ad placed in adViewContainer
 * above the cancel and exit buttons. On creation it shows a cached native ad if there is one and
 * logs an analytics event. Otherwise it looks up the reload settings for the "back_to_exit"
 * placement and loads a fresh ad with that unit ID and reload time. Exit runs the listener given
 * to setOnExitListener and then closes the sheet, while cancel only closes it.
 */
package com.galtano.bqsdk.dialog;

import app.membership.AdLayout;
import app.membership.MembershipManager;
import app.membership.MembershipNativeAdsWithReload;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.galtano.bqsdk.databinding.BgsdkNativeSmartSmallBinding;
import com.galtano.bqsdk.databinding.DialogBackToExitBinding;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.NativeAdHelper;
import app.purchase.PurchaseSource;
import com.galtano.bqsdk.firebase.FirebaseUtils;

public class BackToExitDialog extends BottomSheetDialog {

    DialogBackToExitBinding binding;

    public interface OnExitListener {
        void onExit();
    }

    Activity activity;

    public BackToExitDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    OnExitListener onExitListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogBackToExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);

        NativeAd ads = NativeAdHelper.getCachedNativeAd();

        // Cached path: the ad is rendered at once into adViewContainer, using the freshly inflated
        // native layout as its view.
        if (ads != null) {
            Log.d("BackToExitDialog", "On cache");
            BgsdkNativeSmartSmallBinding view = BgsdkNativeSmartSmallBinding.inflate(getLayoutInflater());
            NativeAdHelper.showNativeAd(ads, AdLayout.BIG, view.getRoot(), binding.adViewContainer, false, true);
            FirebaseUtils.getAnalytics().logEvent("bq_native_on_cache");
        } else {
            BgsdkNativeSmartSmallBinding view = BgsdkNativeSmartSmallBinding.inflate(getLayoutInflater());

            // Find the corresponding MembershipNativeAdsWithReload object for the native ID
            MembershipNativeAdsWithReload nativeAds = MembershipManager.getInstance()
                    .findNativeAdsWithReload(PurchaseSource.NATIVE, "back_to_exit");
            // With no matching reload entry, no ad is requested and the container keeps whatever
            // the layout put there.
            if (nativeAds != null) {
                NativeAdHelper.loadAndShowNativeAd(getContext(), AdLayout.BIG, nativeAds.getAdUnitId(), view.getRoot(),
                        binding.adViewContainer, nativeAds.getTimeReload());
            }
        }

        binding.btnDialogExCancel.setOnClickListener(v -> dismiss());
        binding.btnDialogExExit.setOnClickListener(v -> {
            // The listener is called before dismiss, so it runs while the sheet is still showing.
            onExitListener.onExit();
            dismiss();
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, making the sheet span the full width while its height follows the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }
}
