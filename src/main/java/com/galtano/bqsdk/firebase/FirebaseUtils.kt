package com.galtano.bqsdk.firebase

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.galtano.bqsdk.BSDKInitialize
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The SDK's analytics and remote-config wrapper: values are read from Firebase Remote Config and
 * events go to Firebase Analytics. One process-wide instance.
 */
class FirebaseUtils private constructor() {

    private var appContext: Context? = null

    /** Gives the wrapper the context that Firebase Analytics needs; null is ignored. */
    fun setContextFa(application: Application?) {
        if (application != null) {
            // applicationContext can be null before the Application is attached; the Application
            // itself then serves as the context.
            appContext = application.applicationContext ?: application
        }
    }

    /** The remote value for key, "" when the key has no value. */
    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    /** Same as getString: the remote value as text, "" when absent. */
    fun getValue(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    fun logEvent(name: String) {
        logEvent(name, null)
    }

    /**
     * Events logged before any context is known (neither setContextFa nor BSDKInitialize has one)
     * are dropped with a warning.
     */
    fun logEvent(name: String, params: Bundle?) {
        // The context from setContextFa takes precedence over BSDKInitialize.context.
        val context = appContext ?: BSDKInitialize.context
        if (context == null) {
            Log.w(TAG, "No context yet, event dropped: $name")
            return
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    fun logEventScreenView(screenName: String?, screenClass: String?) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        })
    }

    fun logEventSelectButton(screenName: String?, screenClass: String?, buttonName: String?) {
        logEvent(EVENT_SELECT_BUTTON, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString("button_name", buttonName)
        })
    }

    /** A purchase that made the user VIP, with the item and the place it was bought from. */
    fun logEventPurchase(itemId: String?, itemName: String?, source: String?) {
        logEvent(EVENT_PURCHASE, Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("source", source)
        })
    }

    /**
     * A purchase seen for the first time. The token is not put in the event: Firebase keeps
     * parameter values to 100 characters, and tokens are longer.
     */
    fun logPurchase(
        productType: String?,
        orderId: String?,
        productId: String?,
        purchaseToken: String?,
        inAppPurchaseType: String?
    ) {
        logEvent(EVENT_PURCHASE_ORDER, Bundle().apply {
            putString("product_type", productType)
            putString("order_id", orderId)
            putString("product_id", productId)
            putString("in_app_purchase_type", inAppPurchaseType)
        })
    }

    /** A step (prompt, impression, completed...) of a rewarded ad, with where it was offered. */
    fun logEventRewardedAds(screen: String?, type: String?, button: String?, action: String?) {
        logEvent(EVENT_REWARDED_ADS, Bundle().apply {
            putString("screen", screen)
            putString("type", type)
            putString("button", button)
            putString("action", action)
        })
    }

    /**
     * Paid event of an AdMob ad, logged as the standard ad_impression event. valueMicros is in
     * millionths of the currency unit: 2_500 is 0.0025.
     */
    fun logAdRevenueAdmobMediation(
        type: String?,
        valueMicros: Long,
        adUnitId: String?,
        network: String?,
        screenActive: String?,
        adSource: String?,
        adSourceInstance: String?
    ) {
        logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_PLATFORM, "admob")
            putString(FirebaseAnalytics.Param.AD_SOURCE, network)
            putString(FirebaseAnalytics.Param.AD_FORMAT, type)
            putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitId)
            // Dividing by a Double avoids integer division: 2_500 / 1_000_000 as Longs would give
            // 0, but here it gives 0.0025.
            putDouble(FirebaseAnalytics.Param.VALUE, valueMicros / 1_000_000.0)
            // The raw micros are kept as well, so the exact amount survives the Double rounding
            // above.
            putLong("value_micros", valueMicros)
            putString("screen_active", screenActive)
            // adSource and adSourceInstance are sent under the mediation_ab_test_* keys; reports
            // must read those keys.
            putString("mediation_ab_test_name", adSource)
            putString("mediation_ab_test_variant", adSourceInstance)
        })
    }

    /** A load or show failure of an ad (action "fail_to_load", "fail_to_show"...). */
    fun logAdLoads(
        ad_unit_id: String?,
        format: String?,
        action: String?,
        reason: String?,
        errorCode: String?,
        screenActive: String?
    ) {
        logEvent(EVENT_AD_LOADS, Bundle().apply {
            putString("ad_unit_id", ad_unit_id)
            putString("format", format)
            putString("action", action)
            putString("reason", reason)
            putString("error_code", errorCode)
            putString("screen_active", screenActive)
        })
    }

    /** How long each start-up step took, in milliseconds. */
    fun timeLoads(
        firebaseTime: Long,
        initProductTime: Long,
        internAdsTime: Long,
        appOpenAdsTime: Long,
        attrTime: Long
    ) {
        logEvent(EVENT_TIME_LOADS, Bundle().apply {
            putLong("firebase_time", firebaseTime)
            putLong("init_product_time", initProductTime)
            putLong("intern_ads_time", internAdsTime)
            putLong("app_open_ads_time", appOpenAdsTime)
            putLong("attr_time", attrTime)
        })
    }

    companion object {
        private const val TAG = "FirebaseUtils"

        /**
         * These names are the events as reported; renaming one starts a new event and splits its
         * history.
         */
        const val EVENT_SELECT_BUTTON = "bqsdk_select_button"
        const val EVENT_PURCHASE = "bqsdk_purchase"
        const val EVENT_PURCHASE_ORDER = "bqsdk_purchase_order"
        const val EVENT_REWARDED_ADS = "bqsdk_rewarded_ads"
        const val EVENT_AD_LOADS = "bqsdk_ad_loads"
        const val EVENT_TIME_LOADS = "bqsdk_time_loads"

        /**
         * lazy is synchronized by default, so only one instance is built even when several threads
         * touch it first.
         */
        private val INSTANCE: FirebaseUtils by lazy { FirebaseUtils() }

        /** Kotlin callers may write FirebaseUtils.instance. */
        @get:JvmName("instance")
        val instance: FirebaseUtils
            get() = INSTANCE

        /**
         * The property's getter is renamed to instance() so it does not clash on the JVM with this
         * getInstance() on the companion.
         */
        @JvmStatic
        fun getInstance(): FirebaseUtils = INSTANCE

        /** The same instance, for callers that only log events. */
        @JvmStatic
        fun getAnalytics(): FirebaseUtils = INSTANCE
    }
}
