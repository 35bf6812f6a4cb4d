package com.galtano.bqsdk.billing

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails

/**
 * A ViewModel for managing billing-related UI data and operations.
 *
 * This ViewModel acts as an interface between the UI and the data layer,
 * holding the UI state related to billing and delegating operations to the
 * [BillingRepository].
 */
class NewBillingViewModel : ViewModel() {

    // Get an instance of the singleton BillingRepository.
    private val billingRepository = BillingRepository.getInstance()

    /**
     * LiveData that holds the result of a billing action.
     *
     * This allows the UI to observe changes to the billing status and react accordingly.
     */
    val billingPurchaseResultResponse: MutableLiveData<Boolean> = billingRepository.billingPurchaseResultResponse

    /**
     * Sets the result of the billing action.
     *
     * @param billingPurchaseResultResponse True if the action was successful, false otherwise.
     */
    fun setBillingPurchaseResultResponse(billingPurchaseResultResponse: Boolean) {
        // LiveData.setValue must be called on the main thread. This object is the repository's, so
        // every observer of the repository sees the change.
        this.billingPurchaseResultResponse.value = billingPurchaseResultResponse
    }

    /**
     * Attempts to connect to the Google Play billing service if not already connected.
     * Delegates to the repository.
     */
    fun connectIfNeeded() {
        // The purchase and subscribe methods already call this when details are missing. Calling
        // it early lets prices and details load before the user acts.
        billingRepository.connectIfNeeded()
    }

    /**
     * Launches the purchase flow for a single product.
     *
     * @param activity The activity from which the flow will be launched.
     * @param productId The ID of the product to purchase.
     */
    fun buyInAppProduct(activity: Activity, productId: String?) {
        // Delegate to the repository to handle the purchase flow.
        billingRepository.launchPurchaseFlow(activity, productId)
    }

    fun getInAppCurrencyCode(productId: String?): String {
        // Returns an empty string until the product's details have loaded.
        return billingRepository.getInAppCurrencyCode(productId)
    }

    fun getInAppPrice(productId: String?): String {
        return billingRepository.getInAppPrice(productId)
    }

    fun getInAppPriceMicros(productId: String?): Long {
        // Returns 0 both while details are loading and for unknown ids.
        return billingRepository.getInAppPriceMicros(productId)
    }

    fun getInAppProductDetailsLiveData(productId: String?): LiveData<ProductDetails?> {
        // For an id that is not loaded yet, this returns a LiveData that never updates, so
        // re-request it after connecting.
        return billingRepository.getInAppProductDetailsLiveData(productId)
    }

    fun getSubscriptionProductDetailsLiveData(productId: String?): LiveData<ProductDetails?> {
        // Same rule: an unknown id gives a detached LiveData that stays null.
        return billingRepository.getSubscriptionProductDetailsLiveData(productId)
    }

    fun getSubscriptionOfferPrice(productId: String?): String {
        // Get the formatted offer price.
        return billingRepository.getSubscriptionOfferPrice(productId)
    }

    fun getSubscriptionOfferPriceMicros(productId: String?): Long {
        // Micros are millionths of the currency unit: 4_990_000 is 4.99.
        return billingRepository.getSubscriptionOfferPriceMicros(productId)
    }

    fun getSubscriptionOriginalPrice(productId: String?): String {
        // Get the formatted original price.
        return billingRepository.getSubscriptionOriginalPrice(productId)
    }

    fun getSubscriptionOriginalPriceCurrencyCode(productId: String?): String {
        // Returns the currency of the last pricing phase.
        return billingRepository.getSubscriptionOriginalPriceCurrencyCode(productId)
    }

    fun getSubscriptionOriginalPriceMicros(productId: String?): Long {
        // Returns the last pricing phase's price, which can differ from the phase
        // getSubscriptionOriginalPrice picks.
        return billingRepository.getSubscriptionOriginalPriceMicros(productId)
    }

    /**
     * Starts the subscription flow for a product using the best available token.
     *
     * @param activity The activity from which the flow will be launched.
     */
    fun subscribe(activity: Activity, productId: String?) {
        // Delegate to the repository to handle the subscription flow.
        billingRepository.subscribe(activity, productId)
    }

    /**
     * Starts the subscription flow with a specific offer token.
     *
     * @param activity The activity from which the flow will be launched.
     * @param offerToken The specific offer token to use.
     */
    fun subscribeBilling(activity: Activity, productId: String?, offerToken: String?) {
        // A null offerToken makes the repository pick an untagged offer first.
        billingRepository.subscribeBilling(activity,productId,offerToken)
    }
}
