/*
 * Listens for connectivity-change broadcasts and reacts to the network state reported by
 * Utils.isNetworkAvailable. When there is no network it shows a no-network dialog. When there is a
 * network, ads are enabled and the ad card is hidden, it loads a native ad of the configured size
 * into that card through the AdmobHelper singleton. The activity, card, layout type and ad unit id
 * are fixed at construction and reused on every broadcast.
 */
package com.calbedor.mobileprinter.receivers;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.Utils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private final Activity mActivity;
    private final String mAdUnitId;
    private final CardView mNativeAdsLayout;
    private final int mNativeLayoutType;

    /**
     * The activity and card are held for as long as the receiver exists, and adUnitId is passed
     * unchanged to every ad load.
     */
    public NetworkChangeReceiver(Activity activity, CardView nativeAdsLayout, int nativeLayoutType, String adUnitId) {
        this.mActivity = activity;
        this.mNativeAdsLayout = nativeAdsLayout;
        this.mNativeLayoutType = nativeLayoutType;
        this.mAdUnitId = adUnitId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any broadcast with a different action is ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            if (!Utils.isNetworkAvailable(context)) {
                // Each broadcast that finds no network creates and shows a new dialog, built with
                // the context the broadcast was delivered with.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_no_wifi);
                // A transparent window background leaves only the dialog_no_wifi layout's own
                // content visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }

            // The GONE check means a load is attempted only while the card is hidden, so a card
            // that is already showing is not reloaded on later broadcasts.
            if (Utils.isNetworkAvailable(context) && PageMultiDexApplication.isShowAds() && mNativeAdsLayout.getVisibility() == View.GONE) {
                // Layout type: 2 small, 3 medium, 4 full, anything else the default native ad
                if (mNativeLayoutType == 2) {
                    AdmobHelper.getInstance().loadNativeSmall(mActivity, mNativeAdsLayout, mAdUnitId);
                } else if (mNativeLayoutType == 3) {
                    AdmobHelper.getInstance().loadNativeMedium(mActivity, mNativeAdsLayout, mAdUnitId);
                } else if (mNativeLayoutType == 4) {
                    AdmobHelper.getInstance().loadNativeFull(mActivity, mNativeAdsLayout, mAdUnitId);
                } else {
                    AdmobHelper.getInstance().loadNative(mActivity, mNativeAdsLayout, mAdUnitId);
                }
            }
        }
    }
}
