/*
 * Loads and shows one full-screen interstitial ad at a time through a lazily created shared
 * instance that holds the loaded ad, a loading flag and the time of the last show. loadAd requests
 * an ad only when none is loaded or loading, attaches revenue logging and stores the result.
 * showAd and showAdWithoutDialog show the ad only when one exists and the minimum interval has
 * passed, and otherwise tell the caller to move on. After the ad is dismissed or fails to show, it
 * is cleared and a new load starts. AppOpenAdManager's should-show flag is set to false while the
 * ad is on screen and back to true afterwards.
 */
package com.galtano.bqsdk.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galtano.bqsdk.BSDKInitialize;
import com.galtano.bqsdk.BSDKInstance;
import com.galtano.bqsdk.dialog.LoadingAdsDialog;
import com.galtano.bqsdk.firebase.FirebaseUtils;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    private static final String TAG = "BSDK:InterstitialAdManager";
    private final String DEMO_INTERSTITIAL_AD_UNIT = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Replaces every requested unit id whenever BSDKInitialize.buildType equals "debug", in both
     * the one-argument and the three-argument loadAd.
     */
    private final String DEMO_INTERSTITIAL_VIDEO_AD_UNIT = "ca-app-pub-3940256099942544/8691691433";
    private static volatile InterstitialAdManager INSTANCE;
    private final InterstitialAdManager.FullScreenContentListener fullScreenContentListener = null;

    /**
     * Starts at zero, so the interval check passes for the first loaded ad; showInterstitialAd and
     * setTimeShowFullAds update it.
     */
    private long lastInterstitialAdTime = 0;
    /**
     * The remote config value is taken as seconds and read once when the instance is built, so
     * later config changes do not apply; for example, 30 gives 30000 ms.
     */
    private final long minTimeBetweenInterstitialAd = RemoteConfig.getLong("bq_interstitial_ad_interval") * 1000;
    private InterstitialAd interstitialAd = null;
    private boolean isLoadingAd = false;
    private final InterstitialAdLoadListener interstitialAdLoadListener = null;
    private LoadingAdsDialog loadingDialog;
    /**
     * Set while showAd waits its two-second delay, so a repeated showAd in that window returns
     * without showing or calling the listener.
     */
    private boolean isShowPending = false;

    public InterstitialAdManager() {

    }

    /**
     * Double-checked locking: the unlocked test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static InterstitialAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (InterstitialAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InterstitialAdManager();
                }
            }
        }

        return INSTANCE;
    }

    public void loadAd(Context context) {
        loadAd(context, BSDKInitialize.buildType.equals("debug") ? DEMO_INTERSTITIAL_VIDEO_AD_UNIT : RemoteConfig.getString("bq_interstitial_ad_unit_id"));
    }

    public void loadAd(Context context, String adUnitId) {
        // Both overrides only call the empty base methods, so this load reports to no one.
        loadAd(context, adUnitId, new InterstitialAdLoadListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

            }
        });
    }


    public void loadAd(Context context, String adUnitId, InterstitialAdLoadListener listener) {
        Log.d(TAG, "Load Intern Ads Tick");
        // Returns without invoking the listener when a request is in flight or an ad is already
        // held, so a caller waiting on the listener hears nothing in that case.
        if (!isLoadingAd && interstitialAd == null) {
            isLoadingAd = true;
            String unitId = BSDKInitialize.buildType.equals("debug") ? DEMO_INTERSTITIAL_VIDEO_AD_UNIT : adUnitId;

            AdRequest adRequest = new AdRequest.Builder().build();

            Log.d(TAG, "Load Ads  Intern key :" + adUnitId);

            InterstitialAd.load(context, unitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    Log.d(TAG, "On Loaded Intern Ads key" + adUnitId);
                    isLoadingAd = false;
                    // Each paid event passes its micros value, tagged "interstitial", to
                    // FirebaseUtils together with the mediation adapter class, the A/B test extras
                    // and the current screen name.
                    ad.setOnPaidEventListener(adValue -> {
                        String mediation = ad.getResponseInfo().getMediationAdapterClassName();
                        String abTestName = ad.getResponseInfo().getResponseExtras().getString("mediation_ab_test_name");
                        String abTestVariant = ad.getResponseInfo().getResponseExtras().getString("mediation_ab_test_variant");
                        FirebaseUtils.getInstance().logAdRevenueAdmobMediation("interstitial", adValue.getValueMicros(), adUnitId, mediation, BSDKInstance.getInstance().getScreenName(), abTestName, abTestVariant);
                    });
                    interstitialAd = ad;
                    if (listener != null)
                        listener.onAdLoaded(ad);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(TAG, "On Fail To Load Intern Ads key" + adUnitId);

                    isLoadingAd = false;
                    interstitialAd = null;
                    if (listener != null)
                        listener.onAdFailedToLoad(loadAdError);
                }
            });
        }
    }

    /**
     * Does nothing, and calls no listener method, when no ad is held; listener must be non-null
     * because each callback uses it unchecked.
     */
    private void showInterstitialAd(Activity activity, FullScreenContentListener listener) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    listener.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "onAdDismissedFullScreenContent: ");
                    AppOpenAdManager.getInstance().setShouldShowAd(true);
                    // Cleared before loadAd because loadAd returns early while interstitialAd is
                    // non-null; the reload uses the remote config unit, which is swapped for the
                    // demo unit in debug builds.
                    interstitialAd = null;
                    loadAd(activity, RemoteConfig.getString("bq_interstitial_ad_unit_id"), null);
                    listener.onAdDismissedFullScreenContent();
                    listener.onNavigateToNextScreen();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    AppOpenAdManager.getInstance().setShouldShowAd(true);
                    // On a failed show the ad is cleared and reloaded, and the caller goes on to the
                    // next screen as if no ad existed.
                    interstitialAd = null;
                    loadAd(activity, RemoteConfig.getString("bq_interstitial_ad_unit_id"), null);
                    listener.onAdFailedToShowFullScreenContent(adError);
                    listener.onNavigateToNextScreen();
                }

                @Override
                public void onAdImpression() {
                    listener.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Paired with the dismiss and failure callbacks, which set the flag back to
                    // true.
                    AppOpenAdManager.getInstance().setShouldShowAd(false);
                    listener.onAdShowedFullScreenContent();
                }
            });
            interstitialAd.show(activity);
            // Stamped when show is called, not when the ad closes, so the interval counts from the
            // start of the display.
            lastInterstitialAdTime = System.currentTimeMillis();
        }
    }

    public boolean canShowInterstitialAd() {
        boolean canShow;
        long currentTime = System.currentTimeMillis();
        Log.d(TAG, "currentTime: " + currentTime + " lastInterstitialAdTime: " + lastInterstitialAdTime + " minTimeBetweenInterstitialAd: " + minTimeBetweenInterstitialAd);
        Log.d(TAG, "Time: " + (currentTime - lastInterstitialAdTime) + " minTimeBetweenInterstitialAd: " + minTimeBetweenInterstitialAd);
        // The comparison is strict: with a 30000 ms interval and a last show at 100000, a check at
        // 125000 gives 25000, which is not above 30000, so it returns false even with an ad
        // loaded.
        canShow = interstitialAd != null && currentTime - lastInterstitialAdTime
                > minTimeBetweenInterstitialAd;
        return canShow;
    }

    public boolean isInternLoad() {
        return interstitialAd != null;
    }

    public void setTimeShowFullAds(long timeShowFullAds) {
        this.lastInterstitialAdTime = timeShowFullAds;
    }

    /**
     * Needs a non-null listener, because when no ad can be shown it goes straight to
     * onNavigateToNextScreen.
     */
    public void showAd(Activity activity, InterstitialAdManager.FullScreenContentListener listener) {
        if (canShowInterstitialAd()) {
            if (isShowPending) {
                return;
            }
            isShowPending = true;
            // The dialog is created only when none exists and the activity is alive. It is
            // cleared when the delayed show runs.
            if (loadingDialog == null && activity != null && !activity.isFinishing()) {
                loadingDialog = new LoadingAdsDialog(activity);
                loadingDialog.show();
            }
            // After 2000 ms on the main thread, the flag and dialog are cleared, then
            // showInterstitialAd runs, which does nothing if no ad is held by then.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                isShowPending = false;
                if (activity != null && !activity.isFinishing() && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
                showInterstitialAd(activity, listener);
            }, 2000);
        } else {
            listener.onNavigateToNextScreen();
        }
    }

    /**
     * Applies the same checks as showAd but shows at once, with no dialog or delay, and neither
     * reads nor sets isShowPending.
     */
    public void showAdWithoutDialog(Activity activity, InterstitialAdManager.FullScreenContentListener listener) {
        if (canShowInterstitialAd()) {
            showInterstitialAd(activity, listener);
        } else {
            listener.onNavigateToNextScreen();
        }
    }

    /**
     * Skips canShowInterstitialAd, so the interval is ignored; with no ad held nothing happens and
     * onNavigateToNextScreen is not called.
     */
    public void showAdWithoutDialogCanCheckInternVal(Activity activity, InterstitialAdManager.FullScreenContentListener listener) {
        showInterstitialAd(activity, listener);
    }

    public interface FullScreenContentListener {
        default void onAdClicked() {
            /** Called when a click is recorded for an ad. */
        }

        /**
         * Called when ad is dismissed for full screen content.
         */
        default void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
        }

        /**
         * Called when ad fails to show.
         *
         * @param error The {@link AdError} object containing the reason for the failure.
         */
        default void onAdFailedToShowFullScreenContent(AdError error) {
            // Called when fullscreen content failed to show.
        }

        /**
         * Called when an impression is recorded for an ad.
         */
        default void onAdImpression() {
            // Called when an impression is recorded for an ad.
        }

        /**
         * Called when ad is shown for full screen content.
         */
        default void onAdShowedFullScreenContent() {
        }

        /**
         * Called after the ad is dismissed, after it fails to show, and when showAd or
         * showAdWithoutDialog decline to show, but not when showAd returns early for a pending
         * show.
         */
        default void onNavigateToNextScreen() {
        }
    }

    public abstract class InterstitialAdLoadListener {
        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }

        public void onAdLoaded(InterstitialAd interstitialAd) {
        }
    }
}
