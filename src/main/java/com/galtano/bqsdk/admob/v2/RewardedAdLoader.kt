/*
 * Loads and shows one AdMob rewarded ad at a time, holding at most one loaded ad in memory. It
 * reports load, show, reward and revenue events to the caller's FullScreenAdCallback and to
 * Firebase logging. The ad unit id is read from the membership splash config when the loader is
 * constructed. loadAd fills the rewardedAd field and switches the view model's reward-loading flag
 * on and off. showAd shows that ad, reports a failure while a load is running, or loads first and
 * then shows. After a dismissal the field is cleared and a new load starts, so a later showAd can
 * find an ad ready.
 */
package com.galtano.bqsdk.admob.v2

import ads.FullScreenAdCallback
import android.app.Activity
import android.content.Context
import android.util.Log
import com.galtano.bqsdk.BSDKInitialize
import com.galtano.bqsdk.firebase.DataEvents
import com.galtano.bqsdk.firebase.FirebaseUtils
import app.membership.MembershipManager
import app.util.VariableLogger
import com.galtano.bqsdk.viewmodel.AppViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoader(private val context: Context, private val appViewModel: AppViewModel) {

    companion object {
        private const val TAG = "BQAdsManager:RewardedAdLoader"
    }

    /**
     * Holds the loaded ad, or null when none is ready; it is cleared after a dismissal or a failed
     * show so showAd does not reuse an ad that was already used.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * True from the start of RewardedAd.load until either load callback runs; loadAd and showAd
     * both check it before starting another request.
     */
    private var isLoading = false
    /**
     * Ad unit id used for loading and for every log call; it is empty when the splash config or
     * its reward unit id is null, and loadAd then fails at once.
     */
    private var key = ""

    init {
        key = MembershipManager.getInstance().splashFlow?.rewardAdsUnitId ?: ""
    }

    fun getIsLoading(): Boolean {
        return isLoading
    }

    /**
     * Returns the loaded ad without clearing it; displaying it still goes through showAd.
     */
    fun getRewardAds(): RewardedAd? {
        return rewardedAd
    }

    /**
     * Expects rewardedAd to be non-null; every call on it is null-safe, so with a null field
     * nothing is shown and adCallback is not called.
     */
    private fun showRewardedAd(activity: Activity, adCallback: FullScreenAdCallback) {
        // The callback is attached on each show so it calls back to this caller's callback, not
        // the one from an earlier show.
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed.")
                // Cleared before the preload below, because loadAd returns early with the old ad
                // while the field is still set.
                rewardedAd = null
                adCallback.onDismissed()

                // Preload next rewarded ad
                loadAd(object : FullScreenAdCallback {
                    override fun onAdLoaded() {
                        Log.d(TAG, "RewardedAd reloaded successfully.")
                    }

                    override fun onLoadFailed(error: String) {
                        Log.e(TAG, "Failed to reload RewardedAd: $error")
                    }

                    override fun onShowed() {}
                    override fun onDismissed() {}
                    override fun onShowFailed(error: String) {}
                    override fun onUserEarnedReward() {}
                })
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(TAG, "Ad failed to show.")
                FirebaseUtils.getInstance().logAdLoads(
                    key,
                    "reward",
                    "fail_to_show",
                    adError.message,
                    adError.code.toString(),
                    AdsManager.getInstance().getScreenActive()
                )
                // Dropping the failed ad makes the next showAd start a new load instead of showing
                // this one again.
                rewardedAd = null
                adCallback.onShowFailed(adError.message)
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad showed fullscreen content.")
                adCallback.onShowed()
            }

            override fun onAdImpression() {
                FirebaseUtils.getInstance().logEventRewardedAds(
                    DataEvents.rewardScreen,
                    DataEvents.rewardType,
                    DataEvents.rewardButton,
                    DataEvents.RewardType.Impression.label
                )
            }
        }

        rewardedAd?.onPaidEventListener = OnPaidEventListener { adValue: AdValue ->
            val responseInfo = rewardedAd?.responseInfo
            val adNetworkKey = responseInfo?.mediationAdapterClassName

            val responseExtras = responseInfo?.responseExtras
            val mediationAbTestName = responseExtras?.getString("mediation_ab_test_name")
            val mediationAbTestVariant = responseExtras?.getString("mediation_ab_test_variant")

            // The configured reward screen wins; only when it is empty does the active screen name
            // go into the log.
            val screenName =
                DataEvents.rewardScreen.ifEmpty { AdsManager.getInstance().getScreenActive() }

            VariableLogger.logVariablesInline(
                TAG,
                "key" to key,
                "screenName" to screenName,
                "adRev" to adValue.valueMicros,
                "adType" to "reward",
                "adNetwork" to adNetworkKey,
                "mediationAbTestName" to mediationAbTestName,
                "mediationABTestVariant" to mediationAbTestVariant
            )

            // adValue.valueMicros is passed unconverted, so 1,500,000 means 1.5 units of the ad's
            // currency.
            FirebaseUtils.getInstance().logAdRevenueAdmobMediation(
                "reward",
                adValue.valueMicros,
                key,
                adNetworkKey,
                screenName,
                mediationAbTestName,
                mediationAbTestVariant
            )
        }

        rewardedAd?.show(activity) {
            // Runs when the reward is earned, separately from dismissal, so a caller can receive
            // both onUserEarnedReward and onDismissed.
            adCallback.onUserEarnedReward()
            Log.d(TAG, "User earned the reward.")
        }
    }

    fun loadAd(adCallback: FullScreenAdCallback) {
        // An ad that is already loaded answers the request at once, and the view model's loading
        // flag is set back to false.
        if (rewardedAd != null) {
            Log.d(TAG, "Ad is already loaded. Skipping new load.")
            adCallback.onAdLoaded()
            appViewModel.changeLoadReward(false)
            return
        }

        // A second call during a load returns with no callback, so only the first caller's
        // callback is notified of the result.
        if (isLoading) {
            Log.d(TAG, "Ad is already loading. Skipping duplicate load.")
            // The view model keeps reporting loading, which matches the load that is still
            // running.
            appViewModel.changeLoadReward(true)
            return
        }

        val adRequest = AdRequest.Builder().build()
        isLoading = true
        this.appViewModel.changeLoadReward(true)
        // In dev-flavor debug builds the key field is overwritten with a fixed unit id, and that
        // value remains for every later load and log call.
        if (BSDKInitialize.buildType == "debug" && BSDKInitialize.flavor == "dev") key =
            "ca-app-pub-3940256099942544/5224354917"
        // No rewarded unit in the splash config: nothing to load.
        if (key.isEmpty()) {
            isLoading = false
            appViewModel.changeLoadReward(false)
            adCallback.onLoadFailed("No ad unit id")
            return
        }
        RewardedAd.load(context, key, adRequest, object : RewardedAdLoadCallback() {
            // The field and flags are set before adCallback.onAdLoaded, because showAd's wrapper
            // then calls showRewardedAd, which needs the field filled.
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                this@RewardedAdLoader.rewardedAd = rewardedAd
                appViewModel.changeLoadReward(false)
                isLoading = false
                adCallback.onAdLoaded()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "Ad failed to load: ${adError.message}")
                // This clears the loader's own field, because the load callback object has no
                // property of that name.
                rewardedAd = null
                isLoading = false
                appViewModel.changeLoadReward(false)
                FirebaseUtils.getInstance().logAdLoads(key, "reward",
                    "fail_to_load", adError.message,
                    adError.code.toString(),
                    AdsManager.getInstance().getScreenActive())
                adCallback.onLoadFailed(adError.message)
            }
        })
    }

    /**
     * If an ad is ready it is shown; during a load the call fails at once with onLoadFailed
     * instead of waiting; otherwise it loads and shows on success.
     */
    fun showAd(activity: Activity, adCallback: FullScreenAdCallback) {
        if (rewardedAd != null) {
            showRewardedAd(activity, adCallback)
        } else if (isLoading) {
            Log.d(TAG, "Ad is currently loading. Please wait.")
            adCallback.onLoadFailed("Ad is currently loading")
        } else {
            // The wrapper forwards only a load failure; show, dismiss and reward events reach
            // adCallback through showRewardedAd.
            loadAd(object : FullScreenAdCallback {
                override fun onAdLoaded() {
                    Log.d(TAG, "Ad loaded. Now showing it...")
                    showRewardedAd(activity, adCallback)
                }

                override fun onLoadFailed(error: String) {
                    Log.e(TAG, "Failed to load ad before show: $error")
                    adCallback.onLoadFailed(error)
                }

                override fun onUserEarnedReward() {}
                override fun onDismissed() {}
                override fun onShowFailed(error: String) {}
                override fun onShowed() {}
            })
        }
    }
}
