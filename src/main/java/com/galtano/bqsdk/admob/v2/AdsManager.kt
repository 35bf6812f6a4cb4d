package com.galtano.bqsdk.admob.v2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ads.ConsentManager
import ads.FullScreenAdCallback
import ads.NetworkMonitor
import analytics.IapSession
import com.galtano.bqsdk.firebase.FirebaseUtils
import com.galtano.bqsdk.BSDKInitialize
import com.galtano.bqsdk.admob.BannerAdManager
import com.galtano.bqsdk.viewmodel.AppViewModel
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import app.purchase.PurchaseSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.membership.MembershipManager
import ads.NativeAdHelper
import com.galtano.bqsdk.share.SharePreferenceManager
import session.AppSessionManager
import app.util.VariableLogger

/**
 * Central manager for AdMob ad lifecycle, consent, and loading.
 * Singleton with lazy initialization.
 */
class AdsManager private constructor() : LifecycleEventObserver {
    private val internalViewModel: AppViewModel by lazy { AppViewModel() }

    private var currentActivity: Activity? = null
    private val adCheckUp = NetworkMonitor(BSDKInitialize.application)

    private var isOpenAdsPreload = false
    private var isInternAdsPreload = false

    private var isForeground = false

    private val appOpenAdLoader = AppOpenAdLoader(BSDKInitialize.application)
    private val interstitialAdLoader = InterstitialAdLoader(BSDKInitialize.application)
    private val rewardAdLoader = RewardedAdManager(BSDKInitialize.application, internalViewModel)
    private val consentManager = ConsentManager(BSDKInitialize.application)

    private var isMobileAdsInitialized = false
    private var hasPreloadedAfterConsent = false
    private var onAdsSdkInitializedCallback: (() -> Unit)? = null

    private var resumedActivities = 0
    private var timeStartAdsLoads = 0L
    private var timeOpenAdsAdsLoads = 0L
    private var timeInternAdsLoads = 0L

    private var beforeActivity = ""
    private var isConsentDone = false
    private var isConsentHandle = false
    private var internShow = false
    private var isConsentFlowSuccessful = false

    private var isConsentInProgress = false

    private var isFirstFunction = false

    private var isNetworkAvailablePrevious = true

    private fun isForeground(activity: Activity): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    private fun canRequestAds(): Boolean = consentManager.canRequestAds()

    /**
     * Returns false until Remote Config is initialized; logs whether the fetch succeeded.
     */
    private fun checkAdConfigReady(methodName: String): Boolean {
        val session = AppSessionManager.getInstance()
        if (!session.isRemoteConfigReady()) {
            return false
        }
        if (!session.isRemoteConfigFetched()) {
            Log.w(TAG, "⚠️ [$methodName] Warning: Remote Config fetch FAILED. Using local defaults.")
        } else {
            Log.d(TAG, "✅ [$methodName] Remote Config is ready (Fetched from Server).")
        }
        return true
    }

    /**
     * Registers lifecycle callbacks and starts observing network changes.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Log.d(TAG, "Application init")
        BSDKInitialize.application
            .registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    currentActivity = activity
                }

                override fun onActivityDestroyed(activity: Activity) {
                    currentActivity = null
                }

                override fun onActivityPaused(activity: Activity) {
                    // The resumed-activity count drives isForeground. Foreground ends only when
                    // the last resumed activity pauses. Going from 1 to 0 sets false; a resume at
                    // 0 sets true.
                    if (--resumedActivities == 0) isForeground = false
                    currentActivity = null
                }

                // Remembers the previous non-AdActivity screen before switching currentActivity.
                // getScreenActive then reports the screen the ad was opened from, not the ad
                // activity.
                override fun onActivityResumed(activity: Activity) {
                    if (currentActivity != null && !(currentActivity?.javaClass?.simpleName
                            ?: "").equals("AdActivity")
                    ) {
                        beforeActivity = currentActivity?.javaClass?.simpleName ?: ""
                    }
                    if (resumedActivities == 0) isForeground = true
                    resumedActivities++
                    currentActivity = activity
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityStarted(activity: Activity) {
                    currentActivity = activity
                }

                override fun onActivityStopped(activity: Activity) {
                    currentActivity = null
                }

            })
        // Recovery runs only on a disconnected-to-connected edge. isNetworkAvailablePrevious
        // starts true, so the first emission never triggers recovery. Consent is retried only when
        // no flow succeeded and ads still cannot be requested, and only if an activity is current.
        // Preloading runs on every restore, even when consent was not retried.
        adCheckUp.connectivity.observeForever { isConnected ->

            if (isConnected && !isNetworkAvailablePrevious) {
                Log.d(
                    TAG,
                    "🌐 Global Network Restored. Triggering recovery..."
                )

                // 1. Consent Recovery Check
                if (!isConsentFlowSuccessful && !consentManager.canRequestAds()) {
                    currentActivity?.let { activity ->
                        Log.i(
                            TAG,
                            "🔄 Global: Auto-retrying Consent gathering..."
                        )
                        // Clears the done and in-progress flags. Without this, gatherConsent would
                        // return early and never show the form again.
                        resetConsentStateForRetry()
                        gatherConsent(activity)
                    }
                }
                Log.i(
                    TAG,
                    "🔄 Global: Preloading Ads..."
                )
                preloadAds()
            }

            // Previous state update karein
            isNetworkAvailablePrevious = isConnected
        }
    }

    /**
     * Queues a listener to be notified once consent is complete.
     */
    fun addConsentListener(callback: (canRequestAds: Boolean) -> Unit) {
        if (isConsentDone) {
            callback(canRequestAds())
        } else {
            consentListeners += callback
        }
    }

    /**
     * Checks if an interstitial ad can be shown based on the sequence rules.
     * @return True if rules are met, false otherwise.
     */
    fun canShowInterstitialAd(): Boolean {
        // Only when the remote flag is exactly "true" must setIsFirstFunction(true) come first.
        // Otherwise the loader's own rules decide.
        if (FirebaseUtils.getInstance().getValue("bq_fix_first_function").equals("true")) {
            Log.d("TAG", "First Function " + isFirstFunction)
            if (!isFirstFunction) return false
        }
        Log.d("TAG", "First Function No")
        return interstitialAdLoader.isAdAvailable() && interstitialAdLoader.isShowIntervalPassed()
    }

    /**
     * Gathers user consent for ads, or preloads ads if consent is already done.
     */
    fun gatherConsent(activity: Activity) {
        // The in-progress guard stops overlapping gather calls. The done branch only retries
        // preloading once, while hasPreloadedAfterConsent is false.
        if (isConsentInProgress) {
            Log.d(TAG, "gatherConsent() skipped: consent in progress")
            return
        }
        if (isConsentDone) {
            val canRequestAds = canRequestAds()
            Log.d(
                TAG,
                "gatherConsent() skipped: consent done. canRequestAds=$canRequestAds " +
                    "hasPreloaded=$hasPreloadedAfterConsent"
            )
            if (canRequestAds && !hasPreloadedAfterConsent) {
                Log.d(TAG, "AdSource: gatherConsent() (isConsentDone retry) calling preloadAds")
                ensureMobileAdsInitialized(BSDKInitialize.application) {
                    preloadAds()
                    hasPreloadedAfterConsent = true
                    // Resets the stored preload count after each successful preload triggered by
                    // consent.
                    SharePreferenceManager.from(BSDKInitialize.context).setAdsPreloadCount(0)
                }
            }
            return
        }

        // Cleared in onConsentGathered. If that callback never arrives, later calls are skipped
        // until setConsentInProgress(false) or resetConsentStateForRetry.
        isConsentInProgress = true
        isConsentHandle = false
        Log.d(TAG, "gatherConsent() start")
        consentManager.gatherConsent(
            activity = activity,
            onConsentGathered = { canRequest ->
                Log.d(TAG, "onConsentGathered(canRequestAds=$canRequest)")
                isConsentInProgress = false
                isConsentDone = true
                if (canRequest) isConsentFlowSuccessful = true
                consentListeners.forEach { it(canRequest) }
                consentListeners.clear()
                if (!canRequest) {
                    // With consent refused, both preload flags are marked finished so waiters do
                    // not block. hasPreloadedAfterConsent stays false so a later successful check
                    // can preload.
                    isOpenAdsPreload = true
                    isInternAdsPreload = true
                    hasPreloadedAfterConsent = false
                    FirebaseUtils.getInstance().logEvent("bqsdk_cannot_request_ads")
                } else {
                    Log.d(TAG, "AdSource: onConsentGathered() success, calling preloadAds")
                    ensureMobileAdsInitialized(BSDKInitialize.application) {
                        preloadAds()
                        hasPreloadedAfterConsent = true
                        SharePreferenceManager.from(BSDKInitialize.context).setAdsPreloadCount(0)
                    }
                }
            },
            onConsentFormCompleted = { status ->
                Log.d(TAG, "onConsentFormCompleted(completed=$status)")
                isConsentHandle = status
                isConsentFlowSuccessful = status
            }
        )
    }

    /**
     * Initializes MobileAds once; runs onReady immediately if already initialized.
     */
    private fun ensureMobileAdsInitialized(application: Application, onReady: () -> Unit) {
        if (isMobileAdsInitialized) {
            Log.d(TAG, "MobileAds already initialized")
            onReady()
            return
        }
        // The flag is set before initialize completes. A second caller during initialization
        // therefore runs onReady immediately, before the SDK reports ready.
        isMobileAdsInitialized = true
        Log.d(TAG, "MobileAds.initialize() start")
        MobileAds.initialize(application) { initializationStatus ->
            Log.d(TAG, "MobileAds.initialize() done")
            initializationStatus.adapterStatusMap.forEach { (adapterClass, status) ->
                Log.d(
                    TAG,
                    "Adapter name: $adapterClass, Description: ${status.description}"
                )
            }
            // The SDK-initialized callback fires here, just before onReady. That means it runs
            // before preloadAds in the consent paths.
            onAdsSdkInitializedCallback?.invoke()
            onReady()
        }
    }

    private fun initializeMobileAdsSdk(application: Application, canRequestAds: Boolean) {
        timeStartAdsLoads = System.currentTimeMillis()
        // Unlike ensureMobileAdsInitialized, this marks the SDK initialized and invokes the
        // callback right after launching initialize. It does not wait for completion, so
        // preloadAds may start first.
        if (!isMobileAdsInitialized) {
            CoroutineScope(Dispatchers.IO).launch {
                MobileAds.initialize(application) { initializationStatus ->
                    initializationStatus.adapterStatusMap.forEach { (adapterClass, status) ->
                        Log.d(
                            TAG,
                            "Adapter name: $adapterClass, Description: ${status.description}"
                        )
                    }
                }
            }
            isMobileAdsInitialized = true
            onAdsSdkInitializedCallback?.invoke()
            if (canRequestAds) {
                preloadAds()
                SharePreferenceManager.from(BSDKInitialize.context).setAdsPreloadCount(0)
            }
        }
    }

    /** Returns the consent manager used by the SDK. */
    fun getConsentManager(): ConsentManager = consentManager
    /** Returns the manager used to monitor network connectivity. */
    fun getAdCheckUp(): NetworkMonitor = adCheckUp

    /** Returns the shared AppViewModel. */
    fun getAppViewModel(): AppViewModel = internalViewModel

    /** Returns true once app open ad preloading has finished. */
    fun getOpenAdsPreload(): Boolean = isOpenAdsPreload

    /** Returns true once interstitial ad preloading has finished. */
    fun getInternAdsPreload(): Boolean = isInternAdsPreload

    /** Returns the time taken for app open ads to load. */
    fun getAppOpenAdsTimeLoads(): Long = timeOpenAdsAdsLoads

    /** Returns the time taken for interstitial ads to load. */
    fun getInternAdsTimeLoads(): Long = timeInternAdsLoads

    /** Returns if the current Consent form has been handle. */
    fun getIsConsentForm(): Boolean = isConsentHandle

    fun getFullNativeShow(): Int = AppSessionManager.getInstance().settings.fullNativeShow

    fun setFullNativeShow() {
        AppSessionManager.getInstance().settings.fullNativeShow =
            AppSessionManager.getInstance().settings.fullNativeShow + 1
    }

    /**
     * Always returns true regardless of the stored isFirstFunction.
     */
    fun getIsFirstFunction(): Boolean = true

    fun setIsFirstFunction(isFirst: Boolean) {
        isFirstFunction = isFirst
    }

    private var classNames: List<String> = emptyList()

    private var displayScreen: HashMap<String, String> = hashMapOf()

    fun setDisplayScreen(displayScreen: HashMap<String, String>) {
        this.displayScreen = displayScreen
    }

    /**
     * Sets a list of Activity class names where the App Open ad must not show.
     * If the list is empty, the ad can show on any screen.
     */
    fun setClass(className: List<String>) {
        classNames = className
    }

    /**
     * Checks if an App Open ad can be shown for the current activity.
     *
     * @return true if there is a current activity and the list is empty or does not contain its class name,
     *         false otherwise.
     */
    fun isClassShowOpenAds(): Boolean {
        // False when no activity is current, since pause and stop clear currentActivity. The list
        // is matched against the fully qualified class name.
        return currentActivity != null && (classNames.isEmpty() ||
            (classNames.isNotEmpty() && classNames.none {
                it == currentActivity?.javaClass?.name
            }))
    }

    /** Returns the current screen name based on the display screen mapping. */
    fun getScreenActive(): String {
        // Maps the remembered simple class name through displayScreen. It falls back to the raw
        // name, and returns "" when none is recorded.
        return if (!beforeActivity.equals("")) displayScreen[beforeActivity]
            ?: beforeActivity else ""
    }

    /** Returns true if the interstitial ad has finished load, and is ready to be shown. */
    fun isInterstitialAvailable(): Boolean = interstitialAdLoader.isAdAvailable()
    fun isInternLoad(): Boolean = interstitialAdLoader.currentAd() != null

    /** Returns true if the app open ad has finished load, and is ready to be shown. */
    fun isOpenAdAvailable(): Boolean = appOpenAdLoader.isAdAvailable()

    /** Returns true if the rewarded ad has finished load, and is ready to be shown. */
    fun isRewardLoad(): Boolean =
        rewardAdLoader.rewardedAd != null && !rewardAdLoader.isLoading

    /** Returns true if the network is available. */
    fun isNetworkAvailable(): Boolean = adCheckUp.isConnected()

    fun isConsentDone(): Boolean = isConsentDone
    fun isConsentFlowSuccessful(): Boolean = isConsentFlowSuccessful
    fun isConsentInProgress(): Boolean = isConsentInProgress

    fun setConsentInProgress(isConsentInProgress: Boolean) {
        this.isConsentInProgress = isConsentInProgress
    }

    fun resetConsentStateForRetry() {
        isConsentInProgress = false
        isConsentDone = false
        isConsentHandle = false
        isConsentFlowSuccessful = false
    }

    /** Returns whether the app is in the foreground. */
    fun isAppInForeground(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState
            .isAtLeast(Lifecycle.State.STARTED)
    }


    /**
     * Shows an interstitial advertisement with specified callbacks.
     *
     * @param activity      The currently active Activity used to show the ad.
     * @param adCallback    SDK-level interstitial callback.
     * @param isCancheckTime Currently unused.
     */
    fun showInterstitialAd(
        activity: Activity,
        adCallback: FullScreenContentListener,
        isCancheckTime: Boolean
    ) {
        // Every terminal outcome of the interstitial, whether dismissed, show failed or load
        // failed, is reported as onNavigateToNextScreen.
        interstitialAdLoader.show(activity, object : FullScreenAdCallback {
            override fun onAdLoaded() {
            }

            override fun onShowed() {

            }

            override fun onUserEarnedReward() {

            }

            override fun onDismissed() {
                adCallback.onNavigateToNextScreen()
            }

            override fun onShowFailed(error: String) {
                adCallback.onNavigateToNextScreen()
            }

            override fun onLoadFailed(error: String) {
                adCallback.onNavigateToNextScreen()
            }

        })
    }

    /**
     * Directly shows an interstitial ad with provided event callback.
     *
     * @param activity   The Activity used to show the ad.
     * @param adCallback The callback interface handling ad lifecycle events.
     */
    fun showInterstitialAd(activity: Activity, adCallback: FullScreenAdCallback) {
        interstitialAdLoader.show(activity, adCallback)
    }


    /**
     * Registers a listener to be notified when SDK initialization is complete.
     * This is useful for initializing other components once MobileAds.initialize() has finished.
     */
    fun setOnAdsSdkInitializedCallback(callback: () -> Unit) {
        this.onAdsSdkInitializedCallback = callback
    }

    private var isShouldOpenAdsShow = true

    /**
     * Controls whether the App Open ad should show when the app resumes.
     *
     * @param isShow to determine if show open ads when resume
     */
    fun setShouldShowOpenAds(isShow: Boolean) {
        isShouldOpenAdsShow = isShow
    }

    /**
     * Called when the app's lifecycle state changes.
     * Shows the App Open ad when the app moves to the foreground.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // isNotFullNativeScreen is true when the current class name does NOT contain
            // "FullNative". It is false when there is no current activity.
            val isFullShow = interstitialAdLoader.isAdShowing()
            val isNotFullNativeScreen = currentActivity?.javaClass?.name
                ?.let { name -> name.indexOf("FullNative", ignoreCase = false) < 0 } ?: false
            VariableLogger.logVariablesInline(
                TAG,
                "isFullShow" to isFullShow,
                "isVip" to AppSessionManager.getInstance().settings.isVip,
                "isClass" to isClassShowOpenAds()
            )
            // The app open ad needs all of these: not VIP, no interstitial showing, not a
            // FullNative screen, not suppressed, and an allowed class.
            if (!AppSessionManager.getInstance().settings.isVip && !isFullShow && isNotFullNativeScreen && isShouldOpenAdsShow && isClassShowOpenAds()) {
                if (!checkAdConfigReady("AppOpenForeground")) return
                currentActivity?.let { activity ->
                    if (currentActivity != null && currentActivity!!.javaClass.name.indexOf(
                            "Splash",
                            ignoreCase = false
                        ) > 0
                    ) {
                        // Don't show open ads on Splash
                        return@let
                    }
                    Log.d(
                        TAG,
                        "AdSource: onStateChanged() (Foreground) calling showAppOpenAd"
                    )
                    showAppOpenAd(activity, object : FullScreenAdCallback {
                        override fun onAdLoaded() {
                            Log.d(TAG, "App open ad loaded")
                        }

                        override fun onShowed() {
                            Log.d(TAG, "App open ad showed")
                        }

                        override fun onUserEarnedReward() {
                            Log.e(TAG, "App Open ..")
                        }

                        override fun onDismissed() {
                            Log.d(TAG, "App open ad dismissed")
                        }

                        override fun onLoadFailed(error: String) {
                            Log.e(TAG, "App open ad failed to load: $error")
                        }

                        override fun onShowFailed(error: String) {
                            Log.e(TAG, "App open ad failed to show: $error")

                            FirebaseUtils.getInstance().logAdLoads(
                                MembershipManager.getInstance().splashFlow?.openAdsUnitId,
                                "open_ads",
                                "fail_to_load",
                                error,
                                "0",
                                getScreenActive()
                            )

                        }
                    })
                }
            }
            // setShouldShowOpenAds(false) suppresses one foreground transition only. The flag is
            // restored on every ON_START.
            if (!isShouldOpenAdsShow) {
                isShouldOpenAdsShow = true
            }
        }

    }

    fun preloadAds() {
        Log.d(TAG, "Preload ads")
        timeStartAdsLoads = System.currentTimeMillis()

        val splash = MembershipManager.getInstance().splashFlow;
        // Ads disabled by the splash flow, or a VIP user, mark both preload flags finished.
        // Callers waiting on them then proceed without loading.
        if (splash!= null && !splash!!.isShowAd) {
            isOpenAdsPreload = true
            isInternAdsPreload = true
            Log.d(TAG, "VIP -> skip preload load ads")
            return
        }

        if (SharePreferenceManager.from(BSDKInitialize.context).isVip()) {
            Log.d(
                    TAG,
                    "VIP -> skip preload"
                )
            isOpenAdsPreload = true
            isInternAdsPreload = true
            return
        }

        val isOnboardingDone = SharePreferenceManager.from(BSDKInitialize.context).isOnboardingDone()
        
        if (isOnboardingDone && canRequestAds()) {
             // Preload Native Ads if enabled
             if (splash?.isShowOnboarding == true && FirebaseUtils.getInstance().getValue("bq_load_native_onboarding").equals("true")) {
                 // Preload Onboarding Native (using targetTag "onboarding")
                 MembershipManager.getInstance().findNativeAdsWithReload(PurchaseSource.DEFAULT, "onboarding")?.let { adId ->
                     Log.d(TAG, "Preload Native ads onboarding")
                     NativeAdHelper.preloadNative(BSDKInitialize.context, adId.adUnitId, object : NativeAdHelper.Listener {}, 1)
                 }
             }
             
             if (splash?.isShowLanguage == true) {
                 // Preload Language Native (using targetTag "language")
                 MembershipManager.getInstance().findNativeAdsWithReload(PurchaseSource.DEFAULT, "language")?.let { adId ->
                     Log.d(TAG, "Preload Native ads language")
                     NativeAdHelper.preloadNative(BSDKInitialize.context, adId.adUnitId, object : NativeAdHelper.Listener {}, 1)
                 }
             }
        }

        // Preload Full Native
        if (splash != null && splash.fullNativeCase != 0 && canRequestAds()) {
             Log.d(TAG, "Load full native key onboarding")
             NativeAdHelper.preloadNative(BSDKInitialize.context, splash.fullNativeAdsId, object : NativeAdHelper.Listener {}, 1)
        }

        if (appOpenAdLoader.isAdAvailable()) {
            isOpenAdsPreload = true
            Log.d(TAG, "AppOpen already available -> isOpenAdsPreload=true")
        }

        if (interstitialAdLoader.isAdAvailable()) {
            isInternAdsPreload = true
            Log.d(TAG, "Interstitial already available -> isInternAdsPreload=true")
        }
        
        // Each format loads only when not already available and online. The flag is set false
        // while loading and set true on both success and failure, so true means "finished", not
        // "loaded".
        if (!appOpenAdLoader.isAdAvailable() && isNetworkAvailable()) {
            isOpenAdsPreload = false

            Log.d(TAG, "AdSource: preloadAds() calling loadAppOpenAd")
            loadAppOpenAd(object : FullScreenAdCallback {
                override fun onAdLoaded() {
                    // Load time is measured from the preloadAds start. For example, a start at
                    // 1000 ms and a load at 1850 ms gives 850 ms.
                    timeOpenAdsAdsLoads = System.currentTimeMillis() - timeStartAdsLoads
                    isOpenAdsPreload = true
                    Log.d(
                        TAG,
                        "App open ad preloaded successfully. time=$timeOpenAdsAdsLoads ms"
                    )
                }

                override fun onShowed() {
                    // No action needed
                }

                override fun onUserEarnedReward() {
                    // No action needed
                }

                override fun onDismissed() {
                    // No action needed
                }

                override fun onLoadFailed(error: String) {
                    isOpenAdsPreload = true
                    Log.e(TAG, "App open ad preload failed: $error")
                }

                override fun onShowFailed(error: String) {
                    // No action needed
                }
            })
        }

        if (!interstitialAdLoader.isAdAvailable() && isNetworkAvailable()) {
            isInternAdsPreload = false
            loadInternAds(object : FullScreenAdCallback {
                override fun onAdLoaded() {
                    timeInternAdsLoads = System.currentTimeMillis() - timeStartAdsLoads
                    isInternAdsPreload = true
                    Log.d(
                        TAG,
                        "Intern ad preloaded successfully. time=$timeInternAdsLoads ms"
                    )
                }

                override fun onShowed() {
                    // No action needed
                }

                override fun onUserEarnedReward() {
                    // No action needed
                }

                override fun onDismissed() {
                    // No action needed
                }

                override fun onLoadFailed(error: String) {
                    isInternAdsPreload = true
                    Log.e(TAG, "Intern ad preload failed: $error")
                }

                override fun onShowFailed(error: String) {
                    // No action needed
                }
            })
        }

    }

    /**
     * Loads an interstitial ad.
     */
    fun loadInternAds(adCallback: FullScreenAdCallback) {
        val splash = MembershipManager.getInstance().splashFlow;
        if (splash!= null && !splash!!.isShowAd) {
            Log.d(
                    TAG,
                    "isShowAd false -> skip  load  intern ads"
            )
            adCallback.onLoadFailed("isShowAd false -> skip preload load ads")
            return
        }

        if (!adCheckUp.isConnected() || !canRequestAds()) {
            Log.d(TAG, "Load Intern Ads Error")
            adCallback.onLoadFailed("No network available or consent not granted")
            return
        }
        interstitialAdLoader.loadAd(adCallback)
    }

    /**
     * Loads an app open ad.
     */
    fun loadAppOpenAd(adCallback: FullScreenAdCallback) {
        Log.d(TAG, "AdsManager.loadAppOpenAd() called.")
        // Before Remote Config is initialized, the request is parked and replayed by
        // notifyRemoteConfigReady. Only the latest callback is kept; an earlier pending one is
        // overwritten without being notified.
        if (!checkAdConfigReady("loadAppOpenAd")) {
            // Check if Remote Config is even initialized.
            // If not, queue the callback so we can retry later when notifyRemoteConfigReady() is called.
            if (!AppSessionManager.getInstance().isRemoteConfigReady()) {
                Log.d(TAG, "DEBUG_REMOTE: loadAppOpenAd - Remote Config NOT YET INITIALIZED. Queuing request.")
                pendingAppOpenAdCallback = adCallback
            } else {
                 Log.d(TAG, "DEBUG_REMOTE: loadAppOpenAd - Remote Config check failed (maybe not ready yet).")
                 adCallback.onLoadFailed("Remote Config not ready")
            }
            return
        }

        val splash = MembershipManager.getInstance().splashFlow;
        if (splash!= null && !splash!!.isShowAd) {
            Log.d(
                    TAG,
                    "isShowAd false -> skip  load open ads ads"
            )
            adCallback.onLoadFailed("isShowAd false -> skip preload load ads")
            return
        }


        

        if (!adCheckUp.isConnected() || !canRequestAds()) {
            adCallback.onLoadFailed("No network available or consent not granted")
            return
        }

        appOpenAdLoader.loadAd(adCallback)
    }

    private var pendingAppOpenAdCallback: FullScreenAdCallback? = null

    /**
     * Called when Remote Config is fully fetched and ready.
     * Retries any pending ad load requests.
     */
    fun notifyRemoteConfigReady() {
        Log.d(TAG, "DEBUG_REMOTE: notifyRemoteConfigReady() called.")
        pendingAppOpenAdCallback?.let { callback ->
            Log.d(TAG, "DEBUG_REMOTE: Found pending App Open Ad request. Retrying load now...")
            // Cleared first so that re-parking during the retry is not lost by a later clear.
            pendingAppOpenAdCallback = null // Clear it before retrying
            loadAppOpenAd(callback)
        }
    }

    /**
     * Shows the pre-loaded app open ad.
     */
    fun showAppOpenAd(activity: Activity, adCallback: FullScreenAdCallback) {
        if (!checkAdConfigReady("showAppOpenAd")) {
            adCallback.onShowFailed("Remote Config not ready")
            return
        }
        Log.d(TAG, "Open Ads status activity" + isForeground(activity))
        // The show is delayed 300 ms on the main thread. It requires the process to be at least
        // STARTED; otherwise the callback gets onShowFailed.
        if (isForeground(activity)) {
            Handler(Looper.getMainLooper()).postDelayed({
                appOpenAdLoader.showAd(
                    activity,
                    adCallback
                )
            }, 300)
        } else {
            adCallback.onShowFailed("open ads show in background")
        }
    }

    /**
     * Loads a rewarded ad.
     */
    fun loadRewardAd(adCallback: FullScreenAdCallback) {
        val splash = MembershipManager.getInstance().splashFlow;
        if (splash!= null && !splash!!.isShowAd) {
            Log.d(
                    TAG,
                    "isShowAd false -> skip  load reward ads ads"
            )
            adCallback.onLoadFailed("isShowAd false -> skip preload load ads")
            return
        }

        if (!adCheckUp.isConnected() || !canRequestAds()) {
            adCallback.onLoadFailed("No network available or consent not granted")
            return
        }
        rewardAdLoader.loadAd(adCallback)
    }

    /**
     * Shows a rewarded ad.
     */
    fun showRewardAds(activity: Activity, adCallback: FullScreenContentListener) {
        // Load and show failures map to different SDK callbacks: onFailedToLoad and onNavigateToNextScreen
        // respectively.
        rewardAdLoader.loadAndShow(activity, object : FullScreenAdCallback {
            override fun onAdLoaded() {

            }

            override fun onShowed() {
                FirebaseUtils.getInstance().logEventRewardedAds(
                    IapSession.PLACEMENT,
                    IapSession.AD_FORMAT,
                    IapSession.AD_UNIT,
                IapSession.EventStage.Impression.value()

                )
            }

            override fun onUserEarnedReward() {
                FirebaseUtils.getInstance().logEventRewardedAds(
                    IapSession.PLACEMENT,
                    IapSession.AD_FORMAT,
                    IapSession.AD_UNIT,
                    IapSession.EventStage.Completed.value()

                )
                adCallback.onReward()
            }

            override fun onDismissed() {
                adCallback.onAdDismissedFullScreenContent()
            }

            override fun onLoadFailed(error: String) {
                adCallback.onFailedToLoad()
            }

            override fun onShowFailed(error: String) {
                adCallback.onNavigateToNextScreen()
            }

        })
    }

    /**
     * Loads a native ad.
     */
    fun loadFullNative() {
        if (!canRequestAds()) return

        val splash = MembershipManager.getInstance().splashFlow;

        if (splash != null && splash.isShowAd && splash.fullNativeCase != 0) {
            Log.d(
                    TAG,
                    "Load full native key onboarding"
            )

            NativeAdHelper.loadNative(
                    BSDKInitialize.context,
                    splash.fullNativeAdsId
            )
        }
    }
    fun loadFullNativeActive() {
        val splash = MembershipManager.getInstance().splashFlow;
        if (splash != null && splash.isShowAd && canRequestAds()) {
            NativeAdHelper.loadNative(
                    BSDKInitialize.context,
                    splash.fullNativeAdsId
            )
        }
    }

    /**
     * Returns a cached native ad if available.
     */
    fun getNativeCache(adUnitId: String): NativeAd? = NativeAdHelper.getNativeAd(adUnitId)

    /**
     * Returns true if a native ad is available for the specified ID.
     */
    fun isNativeAvailable(adUnitId: String): Boolean =
        NativeAdHelper.isNativeLoaded(adUnitId) || NativeAdHelper.getNativeAd(adUnitId) != null

    /**
     * Returns a cached banner ad if available.
     */
    fun getBannerCache(adUnitId: String): AdView? =
        BannerAdManager.getInstance().getCacheBanner(adUnitId)

    /**
     * Returns true if a banner ad is cached for the specified ID.
     */
    fun isBannerAvailable(adUnitId: String): Boolean =
        BannerAdManager.getInstance().getCacheBanner(adUnitId) != null

    /**
     * Loads a banner ad.
     */
    fun loadBannerAds(
        activity: Activity,
        adUnitId: String,
        isCollapsible: Boolean,
        isInLine: Boolean,
        height: Int
    ) {
        BannerAdManager.getInstance().loadAds(
            activity,
            adUnitId,
            isCollapsible,
            isInLine,
            height
        )
    }

    /**
     * Loads and shows a banner ad.
     */
    fun loadAndShowBannerAd(
        activity: Activity,
        adUnitId: String,
        container: ViewGroup,
        isCollapsible: Boolean,
        isInLine: Boolean,
        height: Int,
        subwidth: Int,
        isCollapsibleTop: Boolean
    ) {
        BannerAdManager.getInstance().loadAndShowAd(
            activity,
            adUnitId,
            container,
            isCollapsible,
            isInLine,
            height,
            subwidth,
            isCollapsibleTop
        )
    }

    /** Sets the last shown time for interstitials. */
    fun setTimeShowFullAds(timestamp: Long) {
        interstitialAdLoader.setLastShowTime(timestamp)
    }

    companion object {
        private const val TAG = "BQAdsManager"
        @Volatile
        private var INSTANCE: AdsManager? = null

        /**
         * Returns the singleton instance of AdsManager.
         * The instance is lazily initialized.
         */
        fun getInstance(): AdsManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: AdsManager().also { INSTANCE = it }
            }
    }

    /**
     * Declared after init, yet consent callbacks reach it only later. Listeners added before
     * consent completes are run once, with the gathered result, then cleared. A listener added
     * after completion runs at once and is never stored.
     */
    private val consentListeners: MutableList<(Boolean) -> Unit> = mutableListOf()

}
