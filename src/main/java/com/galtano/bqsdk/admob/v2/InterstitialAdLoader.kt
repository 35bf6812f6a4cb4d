/*
 * Holds one interstitial ad, loads it on request and shows it, while tracking the timestamps used
 * to gate later attempts. loadAd skips when an ad is held or a load is running, and on failure it
 * counts consecutive failures and records when the last one happened. show either shows the held
 * ad, attaching dismissal, failure and paid-event listeners, or reports onLoadFailed and may start
 * a retry based on the failure count and a three-minute cooldown. A dismissal records lastShowTime
 * and starts a fresh load with no callback; isShowIntervalPassed measures elapsed time from that
 * stamp against the configured frequency. Unlike the app-open loader, a held interstitial never
 * expires.
 */
package com.galtano.bqsdk.admob.v2

import ads.FullScreenAdCallback
import android.app.Activity
import android.content.Context
import android.util.Log
import com.galtano.bqsdk.BSDKInitialize
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.galtano.bqsdk.firebase.FirebaseUtils
import app.membership.MembershipManager
import app.util.VariableLogger

class InterstitialAdLoader(val context: Context) {

    private var interstitialAd: InterstitialAd? = null
    /**
     * Epoch milliseconds of the last dismissal, or a value set through setLastShowTime. It is 0
     * until either happens.
     */
    private var lastShowTime: Long = 0
    private var isLoading = false
    private var isShowing = false
    /**
     * Counts consecutive load failures. It is reset by a successful load, or in show once the
     * cooldown has passed.
     */
    private var loadFailNumber = 0
    private var lastLoadFailTime: Long = 0

    companion object {
        /**
         * 180,000 ms, which is three minutes. This Int is compared against a Long difference.
         */
        private const val COOL_DOWN_TIME = 180 * 1000
    }
    /**
     * Read once from the splash flow config when the loader is built, and may be null.
     */
    var adUnitId = MembershipManager.getInstance().getSplashFlow()?.internAdsUnitId

    /**
     * The interval is re-read on every call. For example, internTimeFre = 30 requires more
     * than 30,000 ms since the last show. Before any show, lastShowTime is 0, so this passes.
     */
    fun isShowIntervalPassed(): Boolean {
        val currentTime = System.currentTimeMillis()
        Log.d("InterstitialAdLoader", "Check time show intern ads ${currentTime - lastShowTime} > ${(MembershipManager.getInstance().getSplashFlow()?.internTimeFre ?: 0) *1000}")
        // internTimeFre is treated as seconds, and a missing config gives 0. With a value of 0,
        // any positive elapsed time passes, but the strict > fails when exactly 0 ms have passed.
        return currentTime - lastShowTime > (MembershipManager.getInstance().getSplashFlow()?.internTimeFre ?: 0)*1000
    }

    /**
     * lastLoadFailTime is 0 before any failure, so this passes. Example: after a failure at time
     * t, a check at t + 180,000 returns false and one at t + 180,001 returns true.
     */
    private fun isFailCooldownPassed(): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime - lastLoadFailTime > COOL_DOWN_TIME
    }

    /**
     * Returns the held ad, or null after a dismissal, a show failure or a load failure.
     */
    fun currentAd(): InterstitialAd? = interstitialAd

    fun isAdShowing(): Boolean = isShowing

    /**
     * The callback is optional. Internal reloads from show pass none, so their results only update
     * this loader's state.
     */
    fun loadAd(adCallback: FullScreenAdCallback? = null) {
        Log.d("InterstitialAdLoader", "loadAd() called. isAvailable: ${isAdAvailable()}, isLoading: $isLoading")
        if (isAdAvailable()) {
            Log.d("InterstitialAdLoader", "Ad already available. Returning cached ad.")
            adCallback?.onAdLoaded()
            return
        }

        // This call's callback is dropped. The result goes only to the callback of the call that
        // started the load.
        if (isLoading) {
            Log.d("InterstitialAdLoader", "Ad load already in progress. Skipping redundant request.")
            return
        }

        isLoading = true
        val adRequest = AdRequest.Builder().build()

        // Dev debug builds use the test ad unit.
        if(BSDKInitialize.buildType=="debug" && BSDKInitialize.flavor == "dev") {
            // The overwrite stays in place for every later load, log and revenue report.
            adUnitId = "ca-app-pub-3940256099942544/1033173712"
        }
        // No interstitial unit in the splash config: nothing to load.
        val unitId = adUnitId
        if (unitId.isNullOrEmpty()) {
            isLoading = false
            adCallback?.onLoadFailed("No ad unit id")
            return
        }
        Log.d("InterstitialAdLoader", "InterstitialAd.load() initiated for key: $adUnitId")
        InterstitialAd.load(context, unitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                Log.d("InterstitialAdLoader", "Interstitial Ad was loaded.")
                interstitialAd = ad
                isLoading = false
                // A success resets the retry counter used by show.
                loadFailNumber = 0
                adCallback?.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d("InterstitialAdLoader", "Interstitial Ad failed to load: ${error.message}")
                FirebaseUtils.getInstance().logAdLoads(
                    adUnitId, "intern",
                    "fail_to_load", error.message, error.code.toString(), AdsManager.getInstance().getScreenActive()
                )
                interstitialAd = null
                isLoading = false
                // show compares this count against 3 to decide whether to retry.
                loadFailNumber++
                lastLoadFailTime = System.currentTimeMillis()
                adCallback?.onLoadFailed(error.message)
            }
        })
    }

    /**
     * Only checks for null; a held interstitial has no age limit.
     */
    fun isAdAvailable(): Boolean = interstitialAd != null
    /**
     * Lets callers restart the show interval. For example, passing System.currentTimeMillis()
     * makes isShowIntervalPassed wait the full internTimeFre again.
     */
    fun setLastShowTime(value: Long) {
        lastShowTime = value
    }

    /**
     * Shows the held ad if there is one. Otherwise it may start a retry load, and it always ends
     * by reporting onLoadFailed.
     */
    fun show(activity: Activity, adCallback: FullScreenAdCallback) {
        // Neither isShowIntervalPassed nor isShowing is checked here. Any held ad is shown.
        if (interstitialAd != null) {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    isShowing = false
                    Log.d("InterstitialAdLoader", "Interstitial Ad was dismissed.")
                    // Cleared before loadAd so a new request is issued instead of the spent ad
                    // being reported as available.
                    interstitialAd = null
                    // The interval starts when the ad is closed, not when it is first shown.
                    lastShowTime = System.currentTimeMillis()
                    Log.d("InterstitialAdLoader", "AdSource: onAdDismissedFullScreenContent() calling loadAd")
                    // No callback is passed, so this reload's result never reaches adCallback.
                    // onDismissed fires only after the request has started.
                    loadAd()
                    adCallback.onDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    isShowing = false
                    Log.d("InterstitialAdLoader", "Ad failed to show. ${error.message} ${error.code}")
                    FirebaseUtils.getInstance().logAdLoads(
                        adUnitId, "intern",
                        "fail_to_show", error.message, error.code.toString(), AdsManager.getInstance().getScreenActive()
                    )
                    // The ad that failed to show is discarded and no reload starts. The next show
                    // call goes through the retry branch.
                    interstitialAd = null
                    adCallback.onShowFailed(error.message)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("InterstitialAdLoader", "Interstitial Ad showed fullscreen content.")
                    isShowing = true
                    adCallback.onShowed()
                }
            }
            // The paid listener sends revenue to VariableLogger and FirebaseUtils, tagged with the
            // unit id, the active screen and the mediation details from responseInfo.
            interstitialAd?.setOnPaidEventListener { adValue ->
                val mediationAdapterClassName = interstitialAd?.responseInfo?.mediationAdapterClassName
                val adNetwork = mediationAdapterClassName

                val mediationABTestName = interstitialAd?.responseInfo?.responseExtras?.getString("mediation_ab_test_name")
                val mediationABTestVariant = interstitialAd?.responseInfo?.responseExtras?.getString("mediation_ab_test_variant")
                val adValueLog = adValue.valueMicros
                VariableLogger.logVariablesInline(
                    "InterstitialAdLoader",
                    "key" to adUnitId,
                    "screenName" to AdsManager.getInstance().getScreenActive(),
                    "adRev" to adValueLog,
                    "adType" to "interstitial",
                    "adNetwork" to adNetwork,
                    "mediationAbTestName" to mediationABTestName,
                    "mediationABTestVariant" to mediationABTestVariant
                )
                FirebaseUtils.getInstance().logAdRevenueAdmobMediation("interstitial",
                    adValueLog, adUnitId,
                    adNetwork, AdsManager.getInstance().getScreenActive(),
                    mediationABTestName, mediationABTestVariant
                )
            }
            interstitialAd?.show(activity)
        } else {
            Log.d("InterstitialAdLoader", "Interstitial ad is null. isLoading: $isLoading, loadFailNumber: $loadFailNumber")
            if (isLoading) {
                // While a load is running, no second request is made and failure is reported right
                // away.
                adCallback.onLoadFailed("Intern ads loading")
                return
            } else {
                // Retry up to three failed loads, then wait for the cooldown before resetting the counter.
                if (loadFailNumber < 3) {
                    Log.d("InterstitialAdLoader", "AdSource: showAd() (failed retry) calling loadAd")
                    loadAd()
                } else if (isFailCooldownPassed()) {
                    loadFailNumber = 0
                }
                Log.d("InterstitialAdLoader", "Interstitial ad not loaded yet.")
            }
            // Reached on every not-loading path, including when a retry has just started, because
            // that retry was given no callback.
            adCallback.onLoadFailed("Ad wasn't loaded.")
        }
    }
}
