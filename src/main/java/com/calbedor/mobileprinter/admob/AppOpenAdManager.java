/*
 * Loads, caches and shows one app-open ad, and shows it when the app process comes back to the
 * foreground. The single instance registers itself for activity callbacks, which record the last
 * started activity, and as a process lifecycle observer, whose onStart path calls
 * showAdIfAvailable on that activity. Loading is refused once the load count in preferences
 * reaches the remote limit, and a cached ad counts only for four hours after it loaded. Showing
 * clears the cached ad on dismissal and starts a new load. InterstitialAdManager switches
 * shouldShowAd off while its own ad is on screen and reads back the completion time through
 * setTimeShowFullAds.
 */
package com.calbedor.mobileprinter.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calbedor.mobileprinter.App;
import com.galtano.bqsdk.dialog.LoadingAdsDialog;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.calbedor.mobileprinter.ui.ActivityPrintPhoto;
import com.calbedor.mobileprinter.ui.ActivitySplash;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public static final String TAG = "MobilePrinter:AppOpenAdManager";
    private final String DEMO_APP_OPEN_AD_UNIT = "ca-app-pub-3940256099942544/9257395921";
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AppOpenAdManager INSTANCE = null;

    @NonNull
    public static AppOpenAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AppOpenAdManager.class) {
                if (INSTANCE == null) {
                    // App.INSTANCE must already be set, because the constructor registers
                    // callbacks on that Application.
                    INSTANCE = new AppOpenAdManager(App.INSTANCE);
                    INSTANCE.isFirstLoaded = true;
                    INSTANCE.isFirstShow = false;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Set on every activity start and not cleared on stop or destroy, so it may point to an
     * activity that is no longer visible.
     */
    private Activity currentActivity = null;
    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; 0 until one succeeds, which makes
     * isAdAvailable false even if an ad were set.
     */
    private long loadTime = 0;

    public LoadingAdsDialog loadingDialog;

    public boolean isFirstLoaded = true;
    /**
     * Set true only by the default listener in loadAd(Context) after the first successful load; it
     * chooses whether a show logs the first-show event.
     */
    public boolean isFirstShow = false;
    /**
     * Cleared by InterstitialAdManager while an interstitial is on screen and set again when that
     * ad is dismissed or fails to show.
     */
    private boolean shouldShowAd = true;

    private AppOpenAdManager(@NonNull Application application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd(Context context, @NonNull AppOpenAdListener appOpenAdListener) {
        // Daily cap: once the stored count reaches the remote limit, no load is started and the
        // listener is never called.
        if (App.getPrefManager().getCountShowOpenAds() >= RemoteConfig.getLong("max_app_open_ad_per_day")) {
            Log.d(TAG, "Full limit ads");
            return;
        }
        // A pending load or a fresh cached ad also returns without calling the listener, so
        // callers that wait on it must check these states first, as loadAdAndShow does.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        String adUnitId = RemoteConfig.getString("app_open_ad_unit_id");
        // Set before the asynchronous load and cleared in both callbacks, so a second call in the
        // meantime is dropped.
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(context, adUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                AppOpenAdManager.this.appOpenAd = appOpenAd;
                isLoadingAd = false;
                loadTime = (new Date()).getTime();

                appOpenAdListener.onAdLoaded(appOpenAd);
                Log.d(TAG, "Open Ads Count: " + App.getPrefManager().getCountShowOpenAds());
                Log.d(TAG, "Open Ads Load Key: " + adUnitId);
                // The stored count goes up on each successful load, after the listener has run,
                // not on each show.
                App.getPrefManager().setCountShowOpenAds(App.getPrefManager().getCountShowOpenAds() + 1);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
                appOpenAdListener.onAdFailedToLoad(loadAdError);
            }
        });
    }


    /**
     * Used for the reloads after a show; it only records the first load for analytics and ignores
     * failures.
     */
    public void loadAd(Context context) {
        loadAd(context, new AppOpenAdListener() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                if (isFirstLoaded) {
                    isFirstLoaded = false;
                    isFirstShow = true;
                    FirebaseUtil.logEvent("open_ads_loaded_first");
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });
    }

    /**
     * A fresh cached ad is shown directly; if the daily limit is reached or a load is pending,
     * the completion listener is invoked at once.
     */
    public void loadAdAndShow(final Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        if (isAdAvailable()) {
            showAdIfAvailable(activity, onShowAdCompleteListener);
            return;
        }
        // Without this check loadAd would return silently and the caller would wait forever, so
        // both refusing cases complete at once here.
        if (isLoadingAd || App.getPrefManager().getCountShowOpenAds() >= RemoteConfig.getLong("max_app_open_ad_per_day")) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        loadAd(activity, new AppOpenAdListener() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Shows as soon as the load succeeds; if shouldShowAd is off by then,
                // showAdIfAvailable only calls the completion listener.
                showAdIfAvailable(activity, onShowAdCompleteListener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                onShowAdCompleteListener.onShowAdComplete();
            }
        });
    }

    /**
     * An ad loaded at 10:00 is usable at 13:59 but not at 14:00, where the gap of 14,400,000 ms is
     * no longer below 4 × 3,600,000.
     */
    private boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Utility method to check if ad was loaded less than nHours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Every completion, including when nothing was shown, stamps the interstitial timer, so the
     * next interstitial waits a full interval from this moment.
     */
    public void showAdIfAvailable(@NonNull Activity activity) {
        showAdIfAvailable(activity, new OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {
                InterstitialAdManager.getInstance().setTimeShowFullAds(System.currentTimeMillis());
            }
        });
    }

    public void showAdIfAvailable(
            @NonNull final Activity activity,
            @NonNull OnShowAdCompleteListener onShowAdCompleteListener
    ) {
        // While an ad is on screen, the listener is told at once and nothing more is shown.
        if (isShowingAd) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        if (!shouldShowAd) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        // The caller continues right away, and a load starts so an ad may be ready at the next
        // foreground.
        if (!isAdAvailable()) {
            onShowAdCompleteListener.onShowAdComplete();
            loadAd(activity);
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before loadAd runs; otherwise the still-fresh ad would make loadAd
                // return without loading a new one.
                appOpenAd = null;
                isShowingAd = false;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // On a show failure the cached ad is kept, so it can be tried again while it is
                // younger than four hours.
                isShowingAd = false;
                onShowAdCompleteListener.onShowAdComplete();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (isFirstShow) {
                    String className = activity.getClass().getName();
                    Bundle params = new Bundle();
                    params.putString("class_name", className);
                    FirebaseUtil.logEvent("open_ads_first_show_ads", params);
                }
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        // Set before the delayed show, so a foreground event during the 500 ms gap completes at
        // once instead of showing twice.
        isShowingAd = true;
        // A dialog on a finishing activity is not shown; loadingDialog is nulled so the delayed
        // task skips dismissing it.
        if (!activity.isFinishing()) {
            loadingDialog = new LoadingAdsDialog(activity);
            loadingDialog.show();
        } else {
            loadingDialog = null;
        }

        // The ad is shown 500 ms after the dialog appears, on the main thread, using the appOpenAd
        // field as it is at that moment.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            appOpenAd.show(activity);
            if (!activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }, 500);

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        Log.d(TAG, "Onstart App Open ads");
        if (!App.getPrefManager().isVipMember()) {
            Log.d(TAG, "App Open ads ! VIP");
            onMoveToForeground();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * No ad is shown over the splash, print-photo, billing or AdMob ad screens, or while the App
     * flag checked below is set.
     */
    private void onMoveToForeground() {
        if (currentActivity == null) {
            return;
        }
        Log.d(TAG, "is show open ads" + App.isIsShowOpenAdsAfter());
        if (!currentActivity.getClass().getName().equals(ActivitySplash.class.getName())
                && !currentActivity.getClass().getName().equals(ActivityPrintPhoto.class.getName())
                && !currentActivity.getClass().getName().equals(BillingStandardActivity.class.getName())
                && !currentActivity.getClass().getName().equals(AdActivity.class.getName())

                && !App.isIsShowOpenAdsAfter()) {


            // SHOW THE AD.
            Log.d(TAG, "onMoveToForeground: " + currentActivity.getClass().getName());
            App.setIsShowOpenAdsAfter(false);

            showAdIfAvailable(currentActivity);
        }
    }

    public interface AppOpenAdListener {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public void setShouldShowAd(boolean shouldShowAd) {
        this.shouldShowAd = shouldShowAd;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Unlike isAdAvailable, this ignores the four-hour age limit.
     */
    public boolean isAdsLoaded() {
        return appOpenAd != null;
    }

    public boolean shouldShowAd() {
        return shouldShowAd;
    }
}
