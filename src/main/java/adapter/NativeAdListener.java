/*
 * Forwards ad lifecycle events from the SDK to mediation callbacks. Each event is logged first.
 * Clicks, impressions, opening and closing then go to the native-ad callback, and load failures go
 * to the load callback. A callback that is null is skipped. NativeAdLoader creates this listener
 * before the native-ad callback exists and sets nativeAdCallback after a successful load.
 */
package adapter;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * ネイティブ広告用のListener
 */
public class NativeAdListener extends AdListener {
    public final String TAG = "GN#: NativeAdListener";

    /**
     * Public and mutable so it can be filled in after onSuccess. Events that arrive while it is
     * still null are logged but not reported.
     */
    public MediationNativeAdCallback nativeAdCallback;
    public MediationAdLoadCallback adLoadCallback;

    public NativeAdListener(MediationNativeAdCallback nativeAdCallback, MediationAdLoadCallback adLoadCallback) {
        this.nativeAdCallback = nativeAdCallback;
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        Log.i(TAG, "onAdClicked");

        if (nativeAdCallback != null) {
            nativeAdCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        Log.i(TAG, "onAdClosed");

        if (nativeAdCallback != null) {
            nativeAdCallback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        Log.i(TAG, "onAdFailedToLoad");

        if (adLoadCallback != null) {
            adLoadCallback.onFailure(loadAdError);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

        Log.i(TAG, "onAdImpression");

        if (nativeAdCallback != null) {
            nativeAdCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        Log.i(TAG, "onAdOpened");

        if (nativeAdCallback != null) {
            nativeAdCallback.onAdOpened();
        }
    }
}
