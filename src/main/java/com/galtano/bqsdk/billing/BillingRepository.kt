package com.galtano.bqsdk.billing

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import session.AppSessionManager

/**
 * A repository class for handling billing operations.
 *
 * This class is a singleton that delegates billing actions to [NewBillingClientLifecycle].
 */
class BillingRepository private constructor() {

    /**
     * Captured once when the singleton is built. The repository stays bound to the lifecycle that
     * AppSessionManager returned at that moment.
     */
    private val tag = "NewBillingRepository"

    // Reference to the lifecycle component that handles the actual Google Play Billing Library client
    private val billingClientLifecycle: NewBillingClientLifecycle = AppSessionManager.getInstance().newBillingClientLifecycle

    /**
     * A LiveData object that indicates the result of a billing action.
     */
    val billingPurchaseResultResponse: MutableLiveData<Boolean> = billingClientLifecycle.billingPurchaseResultResponse

    /**
     * Launches the purchase flow for a single product.
     *
     * This function takes the product ID, retrieves its details, and initiates the Google Play
     * billing flow on the provided activity.
     *
     * @param activity The activity from which the flow will be launched.
     * @param productId The ID of the product to purchase.
     */
    fun launchPurchaseFlow(activity: Activity, productId: String?) {
        // Attempt to find the product details. If not available, log an error and return.
        val productDetails = findInAppProductDetails(productId)
        // Details are missing until the lifecycle has queried them. A connection is requested so
        // they can arrive, but the purchase is not retried, so the caller must call again.
        if (productDetails == null) {
            Log.e(tag, "buyInAppProduct: ProductDetails not loaded for pid='$productId'")
            connectIfNeeded()
            return
        }

        // Create ProductDetailsParams for the billing flow.
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()

        // Create BillingFlowParams with the product details.
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        // Launch the billing flow via the client lifecycle.
        billingClientLifecycle.launchBillingFlowIfReady(activity, flowParams)
    }

    /**
     * Ensures the client is connected to Google Play.
     */
    fun connectIfNeeded() {
        // Called whenever product details are missing, so it has to tolerate being called while a
        // connection already exists.
        billingClientLifecycle.startConnectionIfNeeded()
    }

    /**
     * Finds the product details for a one-time (in-app) product.
     *
     * @param productId The ID of the in-app product.
     * @return The [ProductDetails] or null if not found.
     */
    fun findInAppProductDetails(productId: String?): ProductDetails? {
        if (productId.isNullOrBlank()) return null
        // The LiveData value stays null until the details have loaded, so null means "not loaded
        // yet" as well as "unknown id".
        return billingClientLifecycle.inAppProductDetailsMap[productId]?.value
    }

    /**
     * Gets the currency code for an in-app product.
     */
    fun getInAppCurrencyCode(productId: String?): String {
        // An empty string means the details or the one-time offer are missing. It is not a valid
        // currency code.
        val details = findInAppProductDetails(productId) ?: return ""
        return details.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
    }

    /**
     * Gets the formatted price for an in-app product.
     */
    fun getInAppPrice(productId: String?): String {
        val details = findInAppProductDetails(productId) ?: return ""
        return details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    }

    /**
     * Gets the price in micros for an in-app product.
     */
    fun getInAppPriceMicros(productId: String?): Long {
        // A result of 0 cannot be told apart from a free product.
        val details = findInAppProductDetails(productId) ?: return 0L
        return details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
    }

    /**
     * Returns a LiveData object for the details of a one-time product.
     *
     * @param productId The ID of the in-app product.
     * @return A [LiveData] object that emits the [ProductDetails] or null.
     */
    fun getInAppProductDetailsLiveData(productId: String?): LiveData<ProductDetails?> {
        if (productId.isNullOrBlank()) return MutableLiveData(null)
        // For ids absent from the map, this returns a new LiveData that is not stored anywhere. It
        // never updates, so observers must ask again once the map holds the id.
        return billingClientLifecycle.inAppProductDetailsMap[productId] ?: MutableLiveData(null)
    }

    /**
     * Finds the product details for a subscription product.
     *
     * @param productId The ID of the subscription product.
     * @return The [ProductDetails] or null if not found.
     */
    fun findSubscriptionProductDetails(productId: String?): ProductDetails? {
        if (productId.isNullOrBlank()) return null
        return billingClientLifecycle.subscriptionProductDetailsMap[productId]?.value
    }

    /**
     * Returns a LiveData object for the details of a subscription product.
     *
     * @param productId The ID of the subscription product.
     * @return A [LiveData] object that emits the [ProductDetails] or null.
     */
    fun getSubscriptionProductDetailsLiveData(productId: String?): LiveData<ProductDetails?> {
        if (productId.isNullOrBlank()) return MutableLiveData(null)
        // Same rule as in-app: an id that is not yet in the map gets a detached LiveData that
        // stays null.
        return billingClientLifecycle.subscriptionProductDetailsMap[productId] ?: MutableLiveData(null)
    }

    /**
     * Gets the offer price for a subscription product.
     */
    fun getSubscriptionOfferPrice(productId: String?): String {
        val details = findSubscriptionProductDetails(productId) ?: return ""
        val offerDetails = findSubscriptionOfferDetails(details) ?: return ""
        // The first phase can be a free trial, in which case this returns that phase's price
        // rather than the recurring one.
        return offerDetails.pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice ?: ""
    }

    /**
     * Gets the offer price in micros for a subscription product.
     */
    fun getSubscriptionOfferPriceMicros(productId: String?): Long {
        val details = findSubscriptionProductDetails(productId) ?: return 0L
        val offerDetails = findSubscriptionOfferDetails(details) ?: return 0L
        // For an offer with phases [trial 0, 4_990_000 recurring], this returns 0.
        return offerDetails.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros ?: 0L
    }

    /**
     * Gets the original price for a subscription product.
     * The original price is the first paid pricing phase with recurrence mode 1,
     * or else the first paid pricing phase.
     */
    fun getSubscriptionOriginalPrice(productId: String?): String {
        if (productId.isNullOrBlank()) return ""
        val details = findSubscriptionProductDetails(productId) ?: return ""
        val offerDetails = findSubscriptionOfferDetails(details) ?: return ""
        val phases = offerDetails.pricingPhases.pricingPhaseList

        if (phases.isEmpty()) return ""

        // Prefer a paid phase with recurrence mode 1, else any paid phase.
        return phases.firstOrNull { it.priceAmountMicros > 0 && it.recurrenceMode == 1 }?.formattedPrice
            ?: phases.firstOrNull { it.priceAmountMicros > 0 }?.formattedPrice ?: ""
    }

    /**
     * Gets the currency code of the last pricing phase of a subscription product.
     */
    fun getSubscriptionOriginalPriceCurrencyCode(productId: String?): String {
        val details = findSubscriptionProductDetails(productId) ?: return ""
        val offerDetails = findSubscriptionOfferDetails(details) ?: return ""
        val phases = offerDetails.pricingPhases.pricingPhaseList
        // Uses the last phase only, whatever its recurrence mode.
        return phases.lastOrNull()?.priceCurrencyCode ?: ""
    }

    /**
     * Gets the original price in micros for a subscription product.
     */
    fun getSubscriptionOriginalPriceMicros(productId: String?): Long {
        val details = findSubscriptionProductDetails(productId) ?: return 0L
        val offerDetails = findSubscriptionOfferDetails(details) ?: return 0L
        val phases = offerDetails.pricingPhases.pricingPhaseList
        // For phases [trial 0, 4_990_000 recurring], this gives 4_990_000.
        return phases.lastOrNull()?.priceAmountMicros ?: 0L
    }

    /**
     * Finds the subscription offer details from a product.
     */
    fun findSubscriptionOfferDetails(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
        // In-app products have no subscription offers, so they give null here. An empty offer list
        // also gives null, through firstOrNull.
        val offers = productDetails.subscriptionOfferDetails ?: return null
        // Prefer an offer without tags.
        return offers.firstOrNull { it.offerTags.isEmpty() } ?: offers.firstOrNull()
    }

    /**
     * Subscribes to a product.
     */
    fun subscribe(activity: Activity, productId: String?) = subscribeBilling(activity, productId, null)

    /**
     * Starts the subscription flow for a given product ID.
     *
     * @param activity The activity.
     * @param productId The subscription product ID.
     * @param offerToken The specific offer token to use. If null, the best available token is chosen.
     */
    fun subscribeBilling(activity: Activity, productId: String?, offerToken: String?) {
        // Find the product details.
        val productDetails = findSubscriptionProductDetails(productId)
        // The same missing-details path as in-app purchases: a connection is requested but nothing
        // is launched.
        if (productDetails == null) {
            Log.e(tag, "subscribeBilling: ProductDetails not loaded for pid='$productId'")
            connectIfNeeded()
            return
        }

        // Determine the offer token to use.
        val selectedOfferToken = offerToken ?: findSubscriptionOfferDetails(productDetails)?.offerToken
        // Play Billing needs an offer token for subscriptions. A missing token aborts without
        // asking for a connection, and an explicit token is used without being checked against the
        // product.
        if (selectedOfferToken.isNullOrBlank()) {
            Log.e(tag, "subscribeBilling: offerToken is null/blank for pid='$productId'")
            return
        }

        // Create ProductDetailsParams for the billing flow.
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(selectedOfferToken)
            .build()

        // Create BillingFlowParams.
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        // Launch the billing flow.
        billingClientLifecycle.launchBillingFlowIfReady(activity, flowParams)
    }

    // ----------------- Singleton pattern using companion object -----------------
    companion object {
        @Volatile private var INSTANCE: BillingRepository? = null

        @JvmStatic
        fun getInstance(): BillingRepository {
            // Double-checked locking: the lock is only taken while INSTANCE is null, and the
            // second check stops two threads both constructing one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingRepository().also { INSTANCE = it }
            }
        }
    }
}
