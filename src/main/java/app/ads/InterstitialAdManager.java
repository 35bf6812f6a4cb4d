/*
 * Keeps one interstitial ad from the Google Mobile Ads SDK loaded and shows it no more often than
 * an interval taken from remote config. loadAd requests an ad unless one is already held or
 * loading. showAd checks readiness and the interval, then shows a loading dialog for two seconds,
 * after which dismissDialogThenShow hands off to showInterstitial. The full-screen callbacks clear
 * the held ad, preload the next one and report to the caller's InterstitialCallback.
 * lastShownTime, isLoading and isShowPending are the shared state that gates each of these steps.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galtano.bqsdk.BSDKInitialize;
import com.galtano.bqsdk.admob.AppOpenAdManager;
import com.galtano.bqsdk.dialog.LoadingAdsDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import m0.AppSessionManager;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.galtano.bqsdk.firebase.FirebaseUtils;

public class InterstitialAdManager {
    private static final String TAG = "BSDK:InterstitialAdManager";
    public final String defaultAdUnitId = "ca-app-pub-3940256099942544/1033173712" ;
    public final String debugAdUnitId = "ca-app-pub-3940256099942544/8691691433";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile InterstitialAdManager instance;

    public InterstitialAdManager.InterstitialCallback callback = null;
    public long lastShownTime = 0;
    /**
     * Read once when the instance is built; the remote value is in seconds, so 30 becomes 30000
     * ms.
     */
    public long minIntervalMillis = RemoteConfig.getLong("bq_interstitial_ad_interval") * 1000L;
    public LoadingAdsDialog loadingDialog;

    public InterstitialAd interstitialAd = null;
    public boolean isLoading = false;
    /**
     * Set while the two-second dialog delay runs, so a second showAd call in that window completes
     * at once instead of queuing another show.
     */
    private boolean isShowPending = false;

    public InterstitialAdManager() {}

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }


    public boolean shouldShowAd() {
        long currentTime = System.currentTimeMillis();
        Log.d(TAG, "currentTime: " + currentTime + " lastInterstitialAdTime: " + lastShownTime + " minTimeBetweenInterstitialAd: " + minIntervalMillis);
        Log.d(TAG, "Time: " + (currentTime - lastShownTime) + " minTimeBetweenInterstitialAd: " + minIntervalMillis);
        // Needs a loaded ad and strictly more than the interval since the last show. lastShownTime
        // starts at 0, so the first check passes once an ad is loaded; with an interval of 30000,
        // exactly 30000 ms elapsed gives false.
        return interstitialAd != null && (currentTime - lastShownTime) > minIntervalMillis;
    }

    public void loadAd(Context context, String adUnitID, AdLoadOptions options) {
        Log.d(TAG, "Load Intern Ads Tick");
        // Prevents parallel requests and prevents replacing an ad that has not been shown yet.
        if (isLoading || interstitialAd != null) return;

        isLoading = true;
        // Builds whose type is debug request debugAdUnitId instead of the passed unit.
        String adUnitId = BSDKInitialize.buildType.equals("debug") ? debugAdUnitId : adUnitID;
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.d(TAG, "Load Ads  Intern key :" + adUnitID);
        InterstitialAd.load(
                context,
                adUnitId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Log.d(TAG, "On Loaded Intern Ads key" + adUnitID);

                        isLoading = false;
                        // Each paid event logs the revenue micros along with the mediation
                        // adapter, the session id and the A/B test extras read from the ad's
                        // response info.
                        ad.setOnPaidEventListener(adValue -> {
                            String currentAdapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
                            String currentABTest = ad.getResponseInfo().getResponseExtras().getString("mediation_ab_test_name");
                            String currentABTestVariant = ad.getResponseInfo().getResponseExtras().getString("mediation_ab_test_variant");

                           FirebaseUtils.getInstance().logAdRevenueAdmobMediation("interstitial", adValue.getValueMicros(), adUnitID, currentAdapterClassName, AppSessionManager.getInstance().getSessionId(), currentABTest, currentABTestVariant);
                        });
                        // Storing the ad is what lets shouldShowAd and showInterstitial proceed.
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "On Fail To Load Intern Ads key" + adUnitID);

                        // Clearing isLoading lets the next loadAd call try again.
                        isLoading = false;
                        interstitialAd = null;

                    }
                });

    }

    public abstract class AdLoadOptions {
    }

    public void showAd(Activity activity, InterstitialAdManager.InterstitialCallback callback) {
        // Any refusal, whether a show is pending, no ad is loaded or the interval has not passed,
        // reports only onComplete to the caller.
        if (!isShowPending && shouldShowAd()) {
            isShowPending = true;
            // A dialog is only created for a live activity and is never stacked on an existing
            // one.
            if (loadingDialog == null && activity != null && !activity.isFinishing()) {
                loadingDialog = new LoadingAdsDialog(activity);
                loadingDialog.show();
            }
            // Posted to the main looper so the dismissal and the show run on the UI thread two
            // seconds later.
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissDialogThenShow(activity, callback), 2000);
        } else {
            callback.onComplete();
        }
    }


    public final void dismissDialogThenShow(Activity activity, InterstitialAdManager.InterstitialCallback callback) {
        if (activity != null && !activity.isFinishing() && loadingDialog != null)
            loadingDialog.dismiss();
        // Drop the dialog so the next ad shows a fresh one
        loadingDialog = null;
        // Cleared before showing, so from here on a new showAd call is gated only by shouldShowAd.
        isShowPending = false;

        showInterstitial(activity, callback);
    }

    public final void showInterstitial(Activity activity, InterstitialAdManager.InterstitialCallback callback) {
        // With no ad held, nothing is shown and no callback fires here.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    callback.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "onAdDismissedFullScreenContent: ");
                    // The flag on AppOpenAdManager is turned off in onAdShowedFullScreenContent
                    // and turned back on here and on failure to show.
                    AppOpenAdManager.getInstance().setShouldShowAd(true);
                    interstitialAd = null; // Clear the ad after dismissal
                    loadAd(activity, RemoteConfig.getString("bq_interstitial_ad_unit_id"), null); // Preload next ad
                    callback.onDismissed(); // Notify that ad was dismissed
                    callback.onComplete();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    AppOpenAdManager.getInstance().setShouldShowAd(true);
                    // On this path the ad is cleared and the next one is loaded; the caller gets
                    // onFailed and then onComplete.
                    interstitialAd = null;
                    loadAd(activity, RemoteConfig.getString("bq_interstitial_ad_unit_id"), null);
                    callback.onFailed(adError); // Notify that it failed to show
                    callback.onComplete();
                }

                @Override
                public void onAdImpression() {
                    callback.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AppOpenAdManager.getInstance().setShouldShowAd(false);
                    callback.onShown(); // Notify when ad successfully starts displaying
                }
            });

            interstitialAd.show(activity);
            // Recorded when the show is requested rather than when the ad appears, so the interval
            // counts from this call.
            lastShownTime = System.currentTimeMillis();

        }
    }


    /**
     * onComplete is the only required method; the caller gets it on the refusal path in showAd and
     * after dismissal or failure to show, while the other methods default to doing nothing.
     */
    public interface InterstitialCallback {
        void onComplete();

        default void onDismissed() {
        }

        default void onShown() {
        }

        default void onFailed(AdError error) {
        }

        default void onAdClicked() {
        }

        default void onAdImpression() {
        }
    }


}
