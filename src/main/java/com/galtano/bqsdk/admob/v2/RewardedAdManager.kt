/*
 * Loads, caches and shows a single rewarded ad, reporting load progress to the view model and
 * outcomes to a callback the caller supplies. loadAd keeps at most one ad in rewardedAd and one
 * request in flight, guarded by isLoading. loadAndShow either shows the cached ad or loads one and
 * shows it when it arrives. showAd attaches the content and paid-event listeners before calling
 * show, and on dismissal drops the spent ad and starts loading the next one. Load failures, show
 * failures and paid revenue are logged through FirebaseUtils against adUnitId.
 */
package com.galtano.bqsdk.admob.v2

import ads.FullScreenAdCallback
import android.app.Activity
import android.content.Context
import android.util.Log
import com.galtano.bqsdk.BSDKInitialize
import com.galtano.bqsdk.viewmodel.AppViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.membership.MembershipManager
import analytics.IapSession
import com.galtano.bqsdk.firebase.FirebaseUtils
import app.util.VariableLogger

class RewardedAdManager(
    private val context: Context,
    private val appViewModel: AppViewModel,
) {
    /**
     * Holds at most one ready ad. It is set on a successful load and cleared on dismissal or show
     * failure, so a non-null value means an unshown ad is available.
     */
    var rewardedAd: RewardedAd? = null
        private set
    /**
     * True only between issuing RewardedAd.load and its result callback, so overlapping calls
     * never send a second request.
     */
    var isLoading = false
        private set
    /**
     * Read once at construction. It stays null when the splash flow is absent, which makes every
     * loadAd report "No ad unit id" unless the debug override below applies.
     */
    private var adUnitId = MembershipManager.getInstance().splashFlow?.rewardAdsUnitId

    fun loadAd(adCallback: FullScreenAdCallback) {
        if (rewardedAd != null) {
            Log.d(BQ_AD_MANAGER, "Ad is already loaded. Skipping new load.")
            adCallback.onAdLoaded()
            appViewModel.changeLoadReward(false)
            return
        }

        // A call that arrives during an in-flight load returns without touching adCallback, so
        // only the first caller's callback hears the outcome.
        if (isLoading) {
            Log.d(BQ_AD_MANAGER, "Ad is already loading. Skipping duplicate load.")
            appViewModel.changeLoadReward(true)
            return
        }

        val adRequest = AdRequest.Builder().build()
        isLoading = true
        appViewModel.changeLoadReward(true)
        // The override is written back into adUnitId, so the failure and revenue logs below also
        // report the replaced id.
        if (BSDKInitialize.buildType == "debug" && BSDKInitialize.flavor  == "dev") {
            adUnitId = "ca-app-pub-3940256099942544/5224354917"
        }
        // No rewarded unit in the splash config: nothing to load.
        val unitId = adUnitId
        if (unitId.isNullOrEmpty()) {
            // Undo the flags set just above, since no load callback will run to clear them.
            isLoading = false
            appViewModel.changeLoadReward(false)
            adCallback.onLoadFailed("No ad unit id")
            return
        }

        RewardedAd.load(context, unitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                Log.d(BQ_AD_MANAGER, "Ad was loaded.")
                rewardedAd = ad
                appViewModel.changeLoadReward(false)
                isLoading = false
                adCallback.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d(BQ_AD_MANAGER, "Ad failed to load: ${error.message}")
                rewardedAd =  null
                isLoading = false
                appViewModel.changeLoadReward(false)
                // The failure is logged before the caller is notified, tagged with the screen
                // AdsManager reports as active at that moment.
                FirebaseUtils.getInstance().logAdLoads(
                    adUnitId, "reward", "fail_to_load", error.message, error.code.toString(),
                    AdsManager.getInstance().getScreenActive()
                )
                adCallback.onLoadFailed(error.message)
            }
        })
    }

    /**
     * Three cases: a cached ad is shown at once; with nothing cached and no request pending, a
     * load starts and the ad is shown from its onAdLoaded; while a load is pending, the caller
     * immediately gets onLoadFailed("Ad is currently loading") and must retry later.
     */
    fun loadAndShow(activity: Activity, adCallback: FullScreenAdCallback) {
        if (rewardedAd != null) {
            showAd(activity, adCallback)
        } else if (!isLoading) {
            loadAd(object : FullScreenAdCallback {
                override fun onAdLoaded() {
                    Log.d(BQ_AD_MANAGER, "Ad loaded. Now showing it...")
                    showAd(activity, adCallback)
                }

                // A load raises no show events, so these stay empty; show events reach adCallback
                // through the listeners set in showAd.
                override fun onDismissed() {}
                override fun onShowed() {}
                override fun onShowFailed(error: String) {}
                override fun onUserEarnedReward() {}
                override fun onLoadFailed(error: String) {
                    Log.e(BQ_AD_MANAGER, "Failed to load ad before show: $error")
                    adCallback.onLoadFailed(error)
                }
            })
        } else {
            Log.d(BQ_AD_MANAGER, "Ad is currently loading. Please wait.")
            adCallback.onLoadFailed("Ad is currently loading")
        }
    }

    private fun showAd(activity: Activity, adCallback: FullScreenAdCallback) {
        // The listeners are attached to the current ad before show, so every full-screen event of
        // this showing goes to this adCallback. If rewardedAd is null, each step here does nothing
        // and no callback fires.
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(BQ_AD_MANAGER, "Ad was dismissed.")
                // The ad is cleared before reloading, otherwise loadAd would see the spent ad and
                // skip the request.
                rewardedAd = null
                adCallback.onDismissed()
                // Reload a new ad if needed
                loadAd(object : FullScreenAdCallback {
                    override fun onAdLoaded() {
                        Log.d(BQ_AD_MANAGER, "RewardedAd reloaded successfully.")
                    }
                    override fun onLoadFailed(error: String) {
                        Log.e(BQ_AD_MANAGER, "Failed to reload RewardedAd: $error")
                    }

                    override fun onDismissed() {}
                    override fun onShowed() {}
                    override fun onShowFailed(error: String) {}
                    override fun onUserEarnedReward() {}
                })
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(BQ_AD_MANAGER, "Ad failed to show.")
                FirebaseUtils.getInstance().logAdLoads(
                    adUnitId, "reward", "fail_to_show", adError.message, adError.code.toString(),
                    AdsManager.getInstance().getScreenActive()
                )
                // Unlike dismissal, a show failure clears the ad without starting a new load.
                rewardedAd = null
                adCallback.onShowFailed(adError.message)
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(BQ_AD_MANAGER, "Ad showed fullscreen content.")
                adCallback.onShowed()
            }

            override fun onAdImpression() {
                FirebaseUtils.getInstance().logEventRewardedAds(
                    IapSession.screenName, IapSession.screenCategory, IapSession.screenSource,IapSession.AdEventType.Impression.eventName
                )
            }
        }

        rewardedAd?.onPaidEventListener = object : OnPaidEventListener {
            override fun onPaidEvent(adValue: AdValue) {
                val adResponseInfo = rewardedAd?.responseInfo
                val adapterClassName = adResponseInfo?.mediationAdapterClassName
                val responseExtras = adResponseInfo?.responseExtras

                val mediationAbTestName = responseExtras?.getString("mediation_ab_test_name")
                val mediationAbTestVariant = responseExtras?.getString("mediation_ab_test_variant")

                val iapScreenName = IapSession.screenName
                // An empty IapSession screen name falls back to the screen AdsManager reports as
                // active, so the revenue is attributed to that screen instead.
                val screenNameToSend = if (iapScreenName.isEmpty()) {
                    AdsManager.getInstance().getScreenActive()
                } else {
                    iapScreenName
                }

                VariableLogger.logVariablesInline(
                    BQ_AD_MANAGER,
                    "key" to adUnitId,
                    "screenName" to screenNameToSend,
                    "adRev" to adValue.valueMicros,
                    "adType" to "reward",
                    "adNetwork" to adapterClassName,
                    "mediationAbTestName" to mediationAbTestName,
                    "mediationABTestVariant" to mediationAbTestVariant
                )

                FirebaseUtils.getInstance().logAdRevenueAdmobMediation(
                    "reward", adValue.valueMicros, adUnitId, adapterClassName, screenNameToSend, mediationAbTestName, mediationAbTestVariant
                )
            }

        }

        // The reward lambda runs when the ad grants the reward, separately from dismissal, so
        // onUserEarnedReward and onDismissed reach the caller as distinct callbacks.
        rewardedAd?.show(activity) { rewardItem ->
            onRewardEarned(adCallback, rewardItem)
        }
    }

    private fun onRewardEarned(adCallback: FullScreenAdCallback, rewardItem: RewardItem) {
        adCallback.onUserEarnedReward()
        Log.d(BQ_AD_MANAGER, "User earned the reward.")
    }

    companion object {
        private const val BQ_AD_MANAGER = "BQAdsManager:RewardedAdLoader"
    }
}
