/*
 * Loads and shows AdMob app open ads through a single process-wide instance built on
 * BSDKInitialize.application. It registers for activity callbacks to remember the most recently
 * started activity, and it watches the process lifecycle so that a user who is not VIP may get an
 * ad each time the app returns to the foreground. loadAd refuses to load once the stored open-ad
 * count reaches 20, while a load is running, while a fresh ad is held, or when there is no splash
 * flow. Each successful load increases that count. showAdIfAvailable shows a held ad under four
 * hours old after a 500 ms loading dialog, and dismissing the ad clears it and starts the next
 * load.
 */
package com.galtano.bqsdk.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.membership.MembershipManager;

import com.galtano.bqsdk.BSDKInitialize;
import com.galtano.bqsdk.dialog.LoadingAdsDialog;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.List;

import session.AppSessionManager;

import com.galtano.bqsdk.firebase.FirebaseUtils;

/**
 * Manages app open ads.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    @SuppressLint("StaticFieldLeak")
    private static volatile AppOpenAdManager INSTANCE;
    public static final String TAG = "AppOpenAdManager";
    public List<Class> classes;
    public LoadingAdsDialog loadingDialog;

    /**
     * Updated only in onActivityStarted, so it holds the most recently started activity.
     */
    private Activity currentActivity = null;

    private AppOpenAd appOpenAd = null;
    /**
     * isLoadingAd is true from the load request until one of the load callbacks runs; isShowingAd
     * is true from the start of a show until the ad is dismissed or fails to show.
     */
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    /**
     * Read once in the constructor, so a later change to the preference has no effect on this
     * instance.
     */
    private boolean isDisableOpenAds = false;
    /**
     * isFirstShow becomes true after the first load made through loadAd(Context), and while it is
     * true each shown ad logs open_ads_first_show_ads.
     */
    public boolean isFirstShow;
    public boolean isFirstLoaded;

    /**
     * Time of the last successful load in epoch milliseconds, and 0 before any load; isAdAvailable
     * compares against it.
     */
    private long loadTime = 0;

    /**
     * When set to false through setShouldShowAd, every show request finishes at once without
     * showing an ad.
     */
    private boolean shouldShowAd = true;

    /**
     * The constructor needs BSDKInitialize.application and AppSessionManager to be ready, so the
     * first getInstance call must come after SDK init.
     */
    private AppOpenAdManager(Application application) {
        this.isDisableOpenAds = AppSessionManager.getInstance().getAppPreferences().isDisableOpenAds();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public static AppOpenAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AppOpenAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppOpenAdManager(BSDKInitialize.application);
                    // The first-load flags are set inside the lock, before any other thread can
                    // see the new instance.
                    INSTANCE.isFirstLoaded = true;
                    INSTANCE.isFirstShow = false;
                }
            }
        }
        return INSTANCE;
    }

    public List<Class> getClasses() {
        return classes;
    }

    public void setClasses(List<Class> classes) {
        this.classes = classes;
    }

    /**
     * Unlike isAdAvailable, this ignores the ad's age, so a stale ad still counts as loaded.
     */
    public boolean isAdsLoaded() {
        return appOpenAd != null;
    }

    /**
     * Load an ad.
     *
     * @param context An app context.
     */
    public void loadAd(Context context) {
        // Only loads made through this overload update the first-load flags; loadAdAndShow and
        // custom callbacks do not.
        loadAd(context, new LoadCallback() {
            @Override
            public void onLoaded(@NonNull AppOpenAd ad) {
                if (isFirstLoaded) {
                    isFirstLoaded = false;
                    isFirstShow = true;
                }
            }

            @Override
            public void onFailed(LoadAdError loadAdError) {

            }
        });
    }

    public void loadAdAndShow(@NonNull Activity activity, @NonNull ShowCallback callback) {
        if (isAdAvailable()) {
            showAdIfAvailable(activity, callback);
            return;
        }
        // These repeat loadAd's silent early returns, because loadAd would then never call back
        // and the caller would never get onFinished.
        if (isLoadingAd
                || AppSessionManager.getInstance().getAppPreferences().getOpenAdsCount() >= 20
                || MembershipManager.getInstance().getSplashFlow() == null) {
            callback.onFinished();
            return;
        }
        loadAd(activity, new LoadCallback() {
            @Override
            public void onLoaded(@NonNull AppOpenAd ad) {
                // The show can still end straight away, for example when open ads are disabled or
                // shouldShowAd is false.
                showAdIfAvailable(activity, callback);
            }

            @Override
            public void onFailed(LoadAdError loadAdError) {
                callback.onFinished();
            }
        });
    }

    /**
     * Load an ad.
     *
     * @param context An app context.
     */
    public void loadAd(Context context, LoadCallback callback) {
        // The count rises on each successful load, not on each show; after 20 loads, further calls
        // return here.
        if (AppSessionManager.getInstance().getAppPreferences().getOpenAdsCount() >= 20) {
            Log.d(TAG, "Full limit ads");
            return;
        }
        String adUnitKey;

        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        if (MembershipManager.getInstance().getSplashFlow() == null) {
            return;
        }

        // The debug build with the dev flavor uses a fixed ad unit id, and every other build uses
        // the splash flow's id.
        if (BSDKInitialize.buildType.equals("debug") && BSDKInitialize.flavor.equals("dev")) {
            adUnitKey = "ca-app-pub-3940256099942544/9257395921";
        } else {
            adUnitKey = MembershipManager.getInstance().getSplashFlow().getAdUnitId();
        }

        // Set before the request so that overlapping calls return early until a load callback
        // resets it.
        isLoadingAd = true;
        // An effectively final copy so the callbacks and the paid-event lambda can capture it.
        String finalAdUnitKey = adUnitKey;
        AppOpenAd.load(
                context, adUnitKey, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // This timestamp drives the four-hour freshness check.
                        loadTime = (new Date()).getTime();
                        callback.onLoaded(ad);
                        Log.d(TAG, "Open Ads Count: " + AppSessionManager.getInstance().getAppPreferences().getOpenAdsCount());
                        Log.d(TAG, "Open Ads Load Key: " + finalAdUnitKey);
                        // Each paid event logs its revenue together with the mediation adapter and
                        // the A/B test extras from the response.
                        ad.setOnPaidEventListener(adValue -> {
                            Log.d(TAG, "onPaidEvent: " + adValue.getValueMicros());
                            String adapter = ad.getResponseInfo().getMediationAdapterClassName();
                            String abTestName = ad.getResponseInfo().getResponseExtras().getString("mediation_ab_test_name");
                            String abTestVariant = ad.getResponseInfo().getResponseExtras().getString("mediation_ab_test_variant");

                            FirebaseUtils.getInstance().logAdRevenueAdmobMediation("app_open_ad", adValue.getValueMicros(), finalAdUnitKey, adapter, AppSessionManager.getInstance().getUserId(), abTestName, abTestVariant);
                        });
                        AppSessionManager.getInstance().getAppPreferences().setOpenAdsCount(AppSessionManager.getInstance().getAppPreferences().getOpenAdsCount() + 1);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Resetting the flag allows a later call to try again; appOpenAd is left
                        // as it was.
                        isLoadingAd = false;
                        callback.onFailed(loadAdError);
                    }
                });
    }

    /**
     * Check if ad exists and can be shown.
     */
    private boolean isAdAvailable() {
        // For example, 4 × 3600000 gives 14400000 ms, so an ad loaded five hours ago is not
        // available, and loadAd's guard then lets a new load replace it.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Uses a callback that does nothing, for callers that don't need to know when the ad ends.
     */
    public void showAdIfAvailable(@NonNull Activity activity) {
        showAdIfAvailable(activity, new ShowCallback() {
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable(
            final @NonNull Activity activity,
            final @NonNull ShowCallback callback) {
        // If the app open ad is already showing, do not show the ad again.
        if (isDisableOpenAds) {
            callback.onFinished();
            return;
        }

        if (isShowingAd) {
            callback.onFinished();
            return;
        }

        if (!shouldShowAd) {
            callback.onFinished();
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            // The callback runs first so the caller is not kept waiting, and then a load starts
            // for the next chance to show.
            callback.onFinished();
            loadAd(activity);
            return;
        }

        Log.d(TAG, "Should show ads " + shouldShowAd);

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Clearing the ad lets the loadAd call below pass its guard and fetch a
                        // new one.
                        appOpenAd = null;
                        isShowingAd = false;
                        callback.onFinished();

                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // The ad is kept after a failed show, so a later call can try to show it
                        // again while it is still under four hours old.
                        isShowingAd = false;
                        callback.onFinished();
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {


                        if (!isFirstShow) {
                            return;
                        }

                        String className = activity.getClass().getName();

                        Bundle adParams = new Bundle();
                        adParams.putString("class_name", className);

                        FirebaseUtils.getInstance().logEvent("open_ads_first_show_ads", adParams);

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });

        // Set before the delay so that a second call during the 500 ms wait returns early.
        isShowingAd = true;

        // The dialog is only created for an activity that is not finishing; otherwise the field is
        // cleared so the delayed code skips it.
        if (!activity.isFinishing()) {
            loadingDialog = new LoadingAdsDialog(activity);
            loadingDialog.show();
        } else
            loadingDialog = null;
        // The dialog stays up for 500 ms; then the ad is shown and the dialog is dismissed if it
        // is still open.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            appOpenAd.show(activity);

            if (!activity.isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }, 500);
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // A loadTime of 0 gives a very large difference, so no ad counts as fresh before the first
        // load.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface ShowCallback {
        /**
         * Called when an app open ad has complete.
         */
        void onFinished();
    }

    public interface LoadCallback {

        void onLoaded(@NonNull AppOpenAd ad);

        void onFailed(LoadAdError loadAdError);

    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Recording the activity at start gives onMoveToForeground the activity to show the ad
        // over.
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
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }


    /**
     * ProcessLifecycleOwner calls onStart when the app as a whole comes to the foreground; VIP
     * users skip the ad.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        Log.d(TAG, "Onstart App Open ads");
        if (!AppSessionManager.getInstance().getAppPreferences().isVip()) {
            Log.d(TAG, "App Open ads ! VIP");
            onMoveToForeground();
        }

    }

    /**
     * Shows an app open ad whenever the app comes into foreground.
     */
    private void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        if (currentActivity != null) {
            // No ad is shown over AdMob's own AdActivity or over any activity whose simple class
            // name contains "CreateActivity".
            boolean isAdsActivity = currentActivity.getClass().getName().equals(AdActivity.class.getName());
            boolean isCreateImageActivity = currentActivity.getClass().getSimpleName().contains("CreateActivity");
            if (isAdsActivity || isCreateImageActivity) {
                return;
            }
            Log.d(TAG, "onMoveToForeground: " + currentActivity.getClass().getName());
            showAdIfAvailable(currentActivity);
        }

    }


    public void setShouldShowAd(boolean shouldShowAd) {
        this.shouldShowAd = shouldShowAd;
    }

    public boolean shouldShowAd() {
        return this.shouldShowAd;
    }


}
