/*
 * Loads one native ad through the Google Mobile Ads AdLoader for a mediation request and reports
 * the result to the mediation load callback. loadNativeAd reads the ad unit ID from the server
 * parameter named "parameter" and builds an AdLoader for it. That loader wraps the loaded ad in a
 * NativeAdMapper and passes the mapper to onSuccess. The callback returned by onSuccess is stored
 * in adCallback and handed to the shared NativeAdListener, which reports later events. Load
 * failures reach the load callback through that same listener.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * AdMod用のNativeAdをロードするLoaderクラス
 */
public class NativeAdLoader {

    public final String TAG = "GN#: NativeAdLoader";

    public MediationNativeAdConfiguration adConfiguration;
    public MediationAdLoadCallback loadCallback;
    public NativeAdListener listener;

    public MediationNativeAdCallback adCallback;
    public NativeAdMapper mapper;

    /**
     * コンストラクタ
     * @param adConfiguration　AdMod用 AdConfiguration
     * @param loadCallback  AdMod用 MediationAdLoadCallback
     */
    public NativeAdLoader(MediationNativeAdConfiguration adConfiguration, MediationAdLoadCallback loadCallback) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    /**
     * Native広告を読み込むメソッド
     */
    public void loadNativeAd() {
        Log.i(TAG, "loadNativeAd");

        // Without both objects nothing can be read or reported, so the method only logs and
        // returns. No failure is sent to the mediation layer in this case.
        if (adConfiguration == null || loadCallback == null) {
            Log.e(TAG, "Mediation configuration or mediation callback must not be null");
            return;
        }

        // 広告ユニットID
        String adUnitId = adConfiguration.getServerParameters().getString("parameter");

        // The branch below fails with code 100 when the ID is null or empty.
        boolean hasAdUnitId = !TextUtils.isEmpty(adUnitId);
        if (!hasAdUnitId) {
            AdError error = new AdError(
                    100,
                    "Ad unit id is empty",
                    "jp.co.geniee.gnadmobadmanageradapter.GNAdModAdManagerAdapter");
            loadCallback.onFailure(error);
            return;
        }

        // コンテキスト
        Context context = adConfiguration.getContext();
        // On a first call adCallback is still null here, so the listener starts with no native-ad
        // callback until onNativeAdLoaded assigns one.
        listener = new NativeAdListener(adCallback, loadCallback);

        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.i(TAG, "onNativeAdLoaded");
                        mapper = new NativeAdMapper(nativeAd);
                        // onSuccess returns the callback for reporting this ad's events; it is
                        // kept in adCallback and handed to the listener, which reports them.
                        adCallback = (MediationNativeAdCallback) loadCallback.onSuccess(mapper);
                        listener.nativeAdCallback = adCallback;
                    }
                }).withAdListener(listener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // A default request with no extra targeting. The result arrives asynchronously, either
        // through the loaded listener above or through the ad listener.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }
}
