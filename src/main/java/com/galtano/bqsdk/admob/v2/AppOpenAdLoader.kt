/*
 * Loads and shows one app-open ad at a time, keeping the loaded ad in memory with the time it
 * arrived. loadAd asks for a new ad unless a fresh one is held or a request is already running,
 * and reports the result through the FullScreenAdCallback it was given. showAd shows the held ad;
 * when none is usable, it loads one instead, provided the network monitor reports a connection.
 * After the ad is dismissed, the held ad is dropped and loadAd runs again with the same callback,
 * so the caller can receive onDismissed and then onAdLoaded or onLoadFailed. A registered activity
 * lifecycle listener keeps currentActivity set to the foreground activity.
 */
package com.galtano.bqsdk.admob.v2

import ads.FullScreenAdCallback
import ads.NetworkMonitor
import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galtano.bqsdk.BSDKInitialize
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.galtano.bqsdk.firebase.FirebaseUtils
import app.membership.MembershipManager
import session.AppSessionManager
import app.util.VariableLogger
import java.util.Date

/**
 * The Application is both the context passed to AppOpenAd.load and the place where the activity
 * lifecycle listener is registered.
 */
class AppOpenAdLoader(private val application: Application) : LifecycleEventObserver {
    private var currentActivity: Activity? = null
    private var appOpenAd: AppOpenAd? = null
    /**
     * Read once from the splash flow config when the loader is built, and may be null. loadAd
     * overwrites it in dev debug builds, and the new value then stays.
     */
    var key = MembershipManager.getInstance().getSplashFlow()?.openAdsUnitId
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Set before a request starts and cleared by both load callbacks, or by the missing-key exit,
     * which is the one path where no callback will run.
     */
    private var isLoading = false
    private var isShowingAd = false
    /**
     * Epoch milliseconds of the last successful load. It is 0 before any load, which does no harm
     * because isAdAvailable also requires appOpenAd to be non-null.
     */
    private var loadTime: Long = 0

    val adCheckUp = NetworkMonitor(BSDKInitialize.application)
    companion object {
        private const val TAG = "AppOpenAdLoader"
    }

    init {
        // currentActivity is set on create, start and resume, and set to null on pause, stop and
        // destroy, without checking which activity fired the event.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {
                currentActivity = activity
            }
            override fun onActivityStarted(activity: android.app.Activity) {
                currentActivity = activity
            }
            override fun onActivityResumed(activity: android.app.Activity) {
                currentActivity = activity
            }
            override fun onActivityPaused(activity: android.app.Activity) {
                currentActivity = null
            }
            override fun onActivityStopped(activity: android.app.Activity) {
                currentActivity = null
            }
            override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: android.app.Activity) {
                currentActivity = null
            }
        })

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    /**
     * Example: an ad loaded at 10:00 and checked at 13:30 gives 12,600,000 ms, which is under 4 ×
     * 3,600,000 = 14,400,000, so the result is true. At exactly 14:00 the two are equal, and the
     * strict < returns false.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < (numMilliSecondsPerHour * numHours)
    }

    // A loaded ad counts as expired after four hours.
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    fun loadAd(adCallback: FullScreenAdCallback) {
        Log.d(TAG, "loadAd() called. isAdAvailable: ${isAdAvailable()}, isLoading: $isLoading")
        // A held, unexpired ad is reported at once and no new request is made.
        if (isAdAvailable()) {
            Log.d(TAG, "Ad already available. Returning cached ad.")
            adCallback.onAdLoaded()
            return
        }
        // The callback from this call is dropped. Only the callback of the call that started the
        // load hears its result.
        if (isLoading) {
            Log.d(TAG, "Ad load already in progress. Skipping redundant request.")
            return
        }

        isLoading = true
        // A new callback object is made for each request and captures this call's adCallback.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(TAG, "App open ad loaded.")
                appOpenAd = ad
                isLoading = false
                loadTime = Date().time
                // The listener reads responseInfo from the appOpenAd field when the paid event
                // fires, not when the ad loads.
                appOpenAd?.setOnPaidEventListener { adValue ->
                    Log.d("AppOpenAdLoader", "onPaidEvent: ${adValue.valueMicros}")
                    val mediationAdapterClassName = appOpenAd?.responseInfo?.mediationAdapterClassName
                    val adNetwork = mediationAdapterClassName

                    val mediationABTestName = appOpenAd?.responseInfo?.responseExtras?.getString("mediation_ab_test_name")
                    val mediationABTestVariant = appOpenAd?.responseInfo?.responseExtras?.getString("mediation_ab_test_variant")
                    val adValueLog = adValue.valueMicros
                    VariableLogger.logVariablesInline(
                        "AppOpenAdLoader",
                        "key" to key,
                        "screenName" to AdsManager.getInstance().getScreenActive(),
                        "adRev" to adValueLog,
                        "adType" to "app_open_ad",
                        "adNetwork" to adNetwork,
                        "mediationAbTestName" to mediationABTestName,
                        "mediationABTestVariant" to mediationABTestVariant,
                    )
                    FirebaseUtils.getInstance().logAdRevenueAdmobMediation("app_open_ad",
                        adValueLog, key,
                        adNetwork, AdsManager.getInstance().getScreenActive(),
                        mediationABTestName, mediationABTestVariant
                    )
                }
                // The session ad count goes up on each successful load, not on each show.
                AppSessionManager.getInstance().session.adCount+=1
                adCallback.onAdLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "App open ad failed to load: ${loadAdError.message}")
                isLoading = false
                FirebaseUtils.getInstance().logAdLoads(
                    key, "open_ads",
                    "fail_to_load", loadAdError.message, loadAdError.code.toString(), AdsManager.getInstance().getScreenActive()
                )
                adCallback.onLoadFailed(loadAdError.message)
            }
        }
        var request= AdRequest.Builder().build()
        // Dev debug builds use the test ad unit.
        if(BSDKInitialize.buildType=="debug" && BSDKInitialize.flavor == "dev") {
            key = "ca-app-pub-3940256099942544/9257395921"
        }
        // No app-open unit in the splash config: nothing to load.
        if (key.isNullOrEmpty()) {
            // No load callback will fire on this path, so the flag has to be cleared here or later
            // calls would be skipped as in progress.
            isLoading = false
            adCallback.onLoadFailed("No ad unit id")
            return
        }
        Log.d("BQAdsManager", "Load open ads key $key")
        // Both !! are satisfied: key passed the isNullOrEmpty check just above, and loadCallback
        // was assigned earlier in this call.
        AppOpenAd.load(application, key!!, request, loadCallback!!)
        Log.d(TAG, "AppOpenAd.load() initiated for key: $key")
    }


    fun showAd(activity: Activity, adCallback: FullScreenAdCallback) {
        Log.d(TAG, "showAd() called. isAdAvailable: ${isAdAvailable()}, isShowingAd: $isShowingAd")
        // Covers both a null ad and one older than four hours. The expired ad is not cleared here;
        // loadAd sees it as unavailable and replaces it if the load succeeds. The caller's
        // callback then gets load events, not show events.
        if (!isAdAvailable()) {
            Log.d(TAG, "App open ad is not ready yet. Attempting load...")
            if(adCheckUp.isConnected()) {
                loadAd(adCallback)
            } else {
                Log.d(TAG, "Network not available, cannot load ad for showing.")
                adCallback.onLoadFailed("On network not connect")
            }
            return
        }
        // True only between onAdShowedFullScreenContent and a dismissal or show failure.
        if (isShowingAd) {
            Log.d(TAG, "App open ad is already showing.")
            return
        }

        // The content callback is replaced on each show, so only the latest adCallback receives
        // these events.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "App open ad dismissed.")
                // Setting the ad to null makes isAdAvailable false, so the loadAd below sends a
                // real request.
                appOpenAd = null
                isShowingAd = false

                adCallback.onDismissed()

                // Reloads with the same callback, so onAdLoaded or onLoadFailed can follow
                // onDismissed for the same caller.
                loadAd(adCallback)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(TAG, "App open ad failed to show: ${adError.message}")
                // After a show failure the ad is dropped and no reload starts here. The next
                // showAd call will load one.
                appOpenAd = null
                isShowingAd = false

                adCallback.onShowFailed(adError.message)
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "App open ad showed.")
                isShowingAd = true
                adCallback.onShowed()
            }
        }
        appOpenAd?.show(activity)
    }
}
