/*
 * Loads and shows one cached interstitial ad, with a minimum time between shows taken from remote
 * config. showAd checks the cache and the interval, shows a loading dialog, waits two seconds and
 * then calls showInterstitialAd, which attaches callbacks and shows the ad. The caller's
 * FullScreenContentListener receives onNavigateToNextScreen when no ad can be shown, after
 * dismissal and after a show failure. Dismissal and failure clear the cache and start a new load.
 * It switches AppOpenAdManager's shouldShowAd off while the ad is on screen, and AppOpenAdManager
 * moves the interval start through setTimeShowFullAds.
 */
package com.calbedor.mobileprinter.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.galtano.bqsdk.dialog.LoadingAdsDialog;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile InterstitialAdManager INSTANCE = null;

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

    private final String DEMO_INTERSTITIAL_AD_UNIT = "ca-app-pub-3940256099942544/1033173712";
    private final String DEMO_INTERSTITIAL_VIDEO_AD_UNIT = "ca-app-pub-3940256099942544/8691691433";
    private FullScreenContentListener fullScreenContentListener = null;
    /**
     * Starts at 0, so the first cached ad passes the interval check at once.
     */
    private long lastInterstitialAdTime = 0;
    private long minTimeBetweenInterstitialAd;
    private InterstitialAd interstitialAd = null;
    private boolean isLoadingAd = false;
    LoadingAdsDialog loadingDialog;
    /**
     * True from the start of showAd until its delayed task runs.
     */
    private boolean isShowPending = false;

    private InterstitialAdLoadListener interstitialAdLoadListener = null;

    /**
     * Empty default bodies let callers override only the callback they need.
     */
    abstract class InterstitialAdLoadListener {
        void onAdLoaded(InterstitialAd interstitialAd) {
        }

        void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }


    public InterstitialAdManager() {
        // Read once when the instance is built: a remote value of 30 gives 30,000 ms, and later
        // remote changes are not picked up.
        minTimeBetweenInterstitialAd = RemoteConfig.getLong("interstitial_ad_interval") * 1000;
    }

    public void loadAd(Context context) {
        loadAd(context, RemoteConfig.getString("interstitial_ad_unit_id"));
    }

    public void loadAd(Context context, String unitId) {
        loadAd(context, unitId, new InterstitialAdLoadListener() {
            @Override
            void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
            }

            @Override
            void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    public void loadAd(Context context, String unitId, InterstitialAdLoadListener interstitialAdLoadListener) {
        // Nothing is loaded while a load is pending or an ad is cached, and the listener is not
        // called in that case.
        if (isLoadingAd || interstitialAd != null) {
            return;
        }
        isLoadingAd = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, unitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                isLoadingAd = false;
                InterstitialAdManager.this.interstitialAd = interstitialAd;
                if (interstitialAdLoadListener != null) {
                    interstitialAdLoadListener.onAdLoaded(interstitialAd);
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
                // The listener may be null, as in the reloads after a show, so both callbacks
                // check it.
                interstitialAd = null;
                if (interstitialAdLoadListener != null) {
                    interstitialAdLoadListener.onAdFailedToLoad(loadAdError);
                }
            }
        });
    }

    /**
     * With a 30,000 ms interval and a last show at 100,000, the check fails at 130,000 because the
     * gap must be strictly greater, and passes at 130,001.
     */
    public boolean canShowInterstitialAd() {
        long currentTime = System.currentTimeMillis();
        return interstitialAd != null && (currentTime - lastInterstitialAdTime) > minTimeBetweenInterstitialAd;
    }

    /**
     * Every callback has an empty default, so callers implement only the ones they care about.
     */
    public interface FullScreenContentListener extends com.galtano.bqsdk.admob.v2.FullScreenContentListener {
        default void onAdShowedFullScreenContent() {
        }

        default void onAdDismissedFullScreenContent() {
        }

        default void onAdImpression() {
        }

        default void onAdClicked() {
        }

        default void onNavigateToNextScreen() {
        }

        default void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        }
    }

    /**
     * If the ad is not showable the caller moves on at once; if a show is already pending, this
     * call returns and its listener gets no callback.
     */
    public void showAd(Activity mActivity, FullScreenContentListener fullScreenContentListener) {
        if (canShowInterstitialAd()) {
            // A second call while a show is pending is ignored, so one ad serves one caller.
            if (isShowPending) {
                return;
            }
            isShowPending = true;
            // The dialog is created only when none exists and the activity is alive; it is
            // cleared when the delayed show runs.
            if (loadingDialog == null && mActivity != null && !mActivity.isFinishing()) {
                loadingDialog = new LoadingAdsDialog(mActivity);
                loadingDialog.show();
            }

            // The dialog stays up for 2000 ms before the ad is shown; the pending flag is cleared
            // first so a later showAd can start a new cycle.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                isShowPending = false;
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }
                }
                // Nulled even when the activity was finishing, so the next showAd creates a new
                // dialog.
                loadingDialog = null;
                // If no ad is cached by this time, showInterstitialAd does nothing and the
                // listener receives no callback.
                showInterstitialAd(mActivity, fullScreenContentListener);
            }, 2000);
        } else {
            fullScreenContentListener.onNavigateToNextScreen();
        }
    }


    private void showInterstitialAd(Activity mActivity, FullScreenContentListener fullScreenContentListener) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    fullScreenContentListener.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // App-open ads are allowed again, and the cache is emptied before the reload,
                    // because loadAd returns while an ad is still cached.
                    AppOpenAdManager.getInstance().setShouldShowAd(true);
                    interstitialAd = null;
                    loadAd(mActivity, RemoteConfig.getString("interstitial_ad_unit_id"), null);
                    // The caller is told about the dismissal first and then told to go to the next
                    // screen.
                    fullScreenContentListener.onAdDismissedFullScreenContent();
                    fullScreenContentListener.onNavigateToNextScreen();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // After a show failure the ad is cleared and reloaded, and the caller goes on
                    // to the next screen as if no ad existed.
                    AppOpenAdManager.getInstance().setShouldShowAd(true);
                    interstitialAd = null;
                    loadAd(mActivity, RemoteConfig.getString("interstitial_ad_unit_id"), null);
                    fullScreenContentListener.onAdFailedToShowFullScreenContent(adError);
                    fullScreenContentListener.onNavigateToNextScreen();
                }

                @Override
                public void onAdImpression() {
                    fullScreenContentListener.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Blocks app-open ads while the interstitial is on screen, so returning from
                    // the ad does not trigger one.
                    AppOpenAdManager.getInstance().setShouldShowAd(false);
                    fullScreenContentListener.onAdShowedFullScreenContent();
                }
            });
            interstitialAd.show(mActivity);
            // The interval starts when show is called, not when the ad is dismissed.
            lastInterstitialAdTime = System.currentTimeMillis();
        }
    }

    /**
     * Reports only whether an ad is cached, ignoring the interval that canShowInterstitialAd also
     * checks.
     */
    public boolean isInternLoad() {
        return interstitialAd != null;
    }

    /**
     * Lets AppOpenAdManager restart the interval when its ad finishes, so an interstitial does not
     * follow straight after.
     */
    public void setTimeShowFullAds(long time) {
        lastInterstitialAdTime = time;
    }
}
