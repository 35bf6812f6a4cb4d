/*
 * Reads pricing out of the product details that the billing lifecycle object keeps in two maps of
 * LiveData, one for subscriptions and one for one-time (in-app) products, and starts purchase
 * flows through that same object. Each price getter takes a product id, walks id to LiveData to
 * ProductDetails to offer to pricing phase, and returns a fixed fallback at the first missing
 * link. subscribe and buyInAppProduct build BillingFlowParams from the same cached details and
 * pass them to launchBillingFlow. Every result depends on the lifecycle object having filled the
 * maps first; before that, all getters return their fallbacks and the purchase methods do nothing.
 */
package com.calbedor.mobileprinter.billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no product data of its own: every call reads the maps and LiveData owned by the wrapped
 * lifecycle object, so values change as soon as that object updates them.
 */
public class NewBillingRepository {

    /**
     * Volatile so that the double-checked locking in getInstance never lets a thread see a partly
     * built instance.
     */
    private static volatile NewBillingRepository INSTANCE = null;
    private NewBillingClientLifecycle billingClientLifecycle;

    public NewBillingRepository(NewBillingClientLifecycle billingClientLifecycle) {
        this.billingClientLifecycle = billingClientLifecycle;
    }

    /**
     * Returns the lifecycle object's own LiveData rather than a copy, so every observer sees the
     * same purchase results.
     */
    public LiveData<Boolean> getBillingPurchaseResultResponse(){
        return billingClientLifecycle.billingPurchaseResultResponse;
    }

    /**
     * postValue lets this be called from any thread; observers receive the value later on the main
     * thread, not during this call.
     */
    public void setBillingPurchaseResultResponse(boolean result){
        billingClientLifecycle.billingPurchaseResultResponse.postValue(result);
    }

    /**
     * Returns the formatted price of the first pricing phase of the last subscription offer, or
     * null if the id is unknown, its details are not loaded, or there are no offers or phases.
     */
    public String getSubscriptionProductDetailsOriginalPrice(String subsId) {

        if (!billingClientLifecycle.subscriptionProductDetailsMap.containsKey(subsId)) {
            return null;
        }

        // A key can be present with a null LiveData, so containsKey alone does not guard the
        // getValue call below.
        if (billingClientLifecycle.subscriptionProductDetailsMap.get(subsId) == null) {
            return null;
        }

        ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(subsId).getValue();

        if (productDetails == null) {
            return null;
        }

        if (productDetails.getSubscriptionOfferDetails() == null) {
            return null;
        }

        // The original price is read from the last offer
        if (productDetails.getSubscriptionOfferDetails().size() >= 1) {
            // With offers [introductory offer, base plan], index size-1 picks the base plan; with
            // a single offer, this and the offer-price getters read the same entry.
            ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(productDetails.getSubscriptionOfferDetails().size()-1);
            if (offerDetails == null) {
                return null;
            }
            offerDetails.getPricingPhases().getPricingPhaseList();
            if (offerDetails.getPricingPhases().getPricingPhaseList().isEmpty()) {
                return null;
            }
            // Only phase 0 is read, so in a multi-phase offer any later phases are ignored.
            return offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        }

        return null;
    }

    /**
     * Same offer and phase as getSubscriptionProductDetailsOriginalPrice, but returns the amount
     * in micros (1,000,000 per currency unit, so 4990000 means 4.99); every missing-data case
     * returns 1, not 0.
     */
    public long getSubscriptionProductDetailsOriginalPriceMicros(String subsId) {

        if (!billingClientLifecycle.subscriptionProductDetailsMap.containsKey(subsId)) {
            return 1;
        }

        if (billingClientLifecycle.subscriptionProductDetailsMap.get(subsId) == null) {
            return 1;
        }

        ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(subsId).getValue();

        if (productDetails == null) {
            return 1;
        }

        if (productDetails.getSubscriptionOfferDetails() == null) {
            return 1;
        }

        // The original price is read from the last offer
        if (productDetails.getSubscriptionOfferDetails().size() >= 1) {
            ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(productDetails.getSubscriptionOfferDetails().size()-1);
            if (offerDetails == null) {
                return 1;
            }
            offerDetails.getPricingPhases().getPricingPhaseList();
            if (offerDetails.getPricingPhases().getPricingPhaseList().isEmpty()) {
                return 1;
            }
            return offerDetails.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
        }

        return 1;
    }

    /**
     * Unlike the subscription getters, in-app products have one one-time offer with no phases;
     * every missing-data case returns 0.
     */
    public long getInAppProductDetailsPriceMicros(String inAppId) {

        if (!billingClientLifecycle.inAppProductDetailsMap.containsKey(inAppId)) {
            return 0;
        }

        if (billingClientLifecycle.inAppProductDetailsMap.get(inAppId) == null) {
            return 0;
        }

        ProductDetails productDetails = billingClientLifecycle.inAppProductDetailsMap.get(inAppId).getValue();

        if (productDetails == null) {
            return 0;
        }

        if (productDetails.getOneTimePurchaseOfferDetails() == null) {
            return 0;
        }

        return productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
    }



    /**
     * Reads the currency from the same last-offer, first-phase entry as the original price, so
     * amount and code always come from one phase; every missing-data case returns "USD".
     */
    public String getSubscriptionProductDetailsOriginalPriceCurrencyCode(String subsId) {

        if (!billingClientLifecycle.subscriptionProductDetailsMap.containsKey(subsId)) {
            return "USD";
        }

        if (billingClientLifecycle.subscriptionProductDetailsMap.get(subsId) == null) {
            return "USD";
        }

        ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(subsId).getValue();

        if (productDetails == null) {
            return "USD";
        }

        if (productDetails.getSubscriptionOfferDetails() == null) {
            return "USD";
        }

        // The original price is read from the last offer
        if (productDetails.getSubscriptionOfferDetails().size() >= 1) {
            ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(productDetails.getSubscriptionOfferDetails().size()-1);
            if (offerDetails == null) {
                return "USD";
            }
            offerDetails.getPricingPhases().getPricingPhaseList();
            if (offerDetails.getPricingPhases().getPricingPhaseList().isEmpty()) {
                return "USD";
            }
            return offerDetails.getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
        }

        return "USD";
    }

    /**
     * Currency of the one-time offer; every missing-data case returns "USD", as in the
     * subscription variant.
     */
    public String getInAppProductDetailsCurrencyCode(String inAppId) {

        if (!billingClientLifecycle.inAppProductDetailsMap.containsKey(inAppId)) {
            return "USD";
        }

        if (billingClientLifecycle.inAppProductDetailsMap.get(inAppId) == null) {
            return "USD";
        }

        ProductDetails productDetails = billingClientLifecycle.inAppProductDetailsMap.get(inAppId).getValue();

        if (productDetails == null) {
            return "USD";
        }

        if (productDetails.getOneTimePurchaseOfferDetails() == null) {
            return "USD";
        }

        return productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
    }



    /**
     * Reads the first offer instead of the last; with offers [introductory offer, base plan] this
     * yields the introductory price while the original-price getter yields the base plan price.
     */
    public String getSubscriptionProductDetailsOfferPrice(String subsId) {

        if (!billingClientLifecycle.subscriptionProductDetailsMap.containsKey(subsId)) {
            return null;
        }

        if (billingClientLifecycle.subscriptionProductDetailsMap.get(subsId) == null) {
            return null;
        }

        ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(subsId).getValue();

        if (productDetails == null) {
            return null;
        }

        if (productDetails.getSubscriptionOfferDetails() == null) {
            return null;
        }

        // The offer price is read from the first offer
        if (productDetails.getSubscriptionOfferDetails().size() >= 1) {
            // Index 0 is also the offer whose token subscribe uses, so the price shown here
            // matches the offer that is purchased.
            ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(0);
            if (offerDetails == null) {
                return null;
            }
            offerDetails.getPricingPhases().getPricingPhaseList();
            if (offerDetails.getPricingPhases().getPricingPhaseList().isEmpty()) {
                return null;
            }
            return offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        }

        return null;
    }

    /**
     * Micros of the first offer's first phase; every missing-data case returns 0, unlike the 1
     * returned by the original-price micros getter.
     */
    public long getSubscriptionProductDetailsOfferPriceMicros(String subsId) {

        if (!billingClientLifecycle.subscriptionProductDetailsMap.containsKey(subsId)) {
            return 0;
        }

        if (billingClientLifecycle.subscriptionProductDetailsMap.get(subsId) == null) {
            return 0;
        }

        ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(subsId).getValue();

        if (productDetails == null) {
            return 0;
        }

        if (productDetails.getSubscriptionOfferDetails() == null) {
            return 0;
        }

        // The offer price is read from the first offer
        if (productDetails.getSubscriptionOfferDetails().size() >= 1) {
            ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(0);
            if (offerDetails == null) {
                return 0;
            }
            offerDetails.getPricingPhases().getPricingPhaseList();
            if (offerDetails.getPricingPhases().getPricingPhaseList().isEmpty()) {
                return 0;
            }
            return offerDetails.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
        }

        return 0;
    }

    /**
     * Formatted one-time price, or null under the same conditions that make
     * getInAppProductDetailsPriceMicros return 0.
     */
    public String getInAppProductDetailsPrice(String inAppId) {

        if (!billingClientLifecycle.inAppProductDetailsMap.containsKey(inAppId)) {
            return null;
        }

        if (billingClientLifecycle.inAppProductDetailsMap.get(inAppId) == null) {
            return null;
        }

        ProductDetails productDetails = billingClientLifecycle.inAppProductDetailsMap.get(inAppId).getValue();

        if (productDetails == null) {
            return null;
        }

        if (productDetails.getOneTimePurchaseOfferDetails() == null) {
            return null;
        }

        return productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
    }

    /**
     * Silently returns without starting a flow if the details are not loaded or have no offers, so
     * callers get no error signal for an unknown or not-yet-loaded id.
     */
    public void subscribe(Activity activity, String subsId){

        if (!billingClientLifecycle.subscriptionProductDetailsMap.containsKey(subsId)) {
            return;
        }

        if (billingClientLifecycle.subscriptionProductDetailsMap.get(subsId) == null) {
            return;
        }

        ProductDetails productDetails = billingClientLifecycle.subscriptionProductDetailsMap.get(subsId).getValue();

        if (productDetails == null) {
            return;
        }

        if (productDetails.getSubscriptionOfferDetails() == null) {
            return;
        }

        // Guards get(0) below, which would otherwise throw on an empty offer list.
        if (productDetails.getSubscriptionOfferDetails().size() == 0) {
            return;
        }

        // A subscription flow needs an offer token; the first offer is chosen, the same one the
        // offer-price getters read.
        String  offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails).setOfferToken(offerToken).build());
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList);

        // Launching needs the Activity passed in; any purchase outcome arrives through the
        // lifecycle object, not as a return value here.
        billingClientLifecycle.launchBillingFlow(activity, builder.build());
    }

    /**
     * Builds the flow without an offer token, since one-time products have no subscription offers;
     * returns without action if the details are missing.
     */
    public void buyInAppProduct(Activity activity, String inAppId){

        if (!billingClientLifecycle.inAppProductDetailsMap.containsKey(inAppId)) {
            return;
        }

        if (billingClientLifecycle.inAppProductDetailsMap.get(inAppId) == null) {
            return;
        }

        ProductDetails productDetails = billingClientLifecycle.inAppProductDetailsMap.get(inAppId).getValue();

        if (productDetails == null) {
            return;
        }

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails).build());
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList);

        billingClientLifecycle.launchBillingFlow(activity, builder.build());
    }

    /**
     * For a known id, returns the map's LiveData, which can itself be null if the map holds null
     * for that key.
     */
    public LiveData<ProductDetails> getSubscriptionProductDetailsLiveData(String subsId) {
        if (billingClientLifecycle.subscriptionProductDetailsMap.containsKey(subsId)) {
            return billingClientLifecycle.subscriptionProductDetailsMap.get(subsId);
        }
        // The new LiveData is not stored in the map, so it never receives a value, even if this
        // id's details load later.
        return new MutableLiveData<>();
    }

    public LiveData<ProductDetails> getInAppProductDetailsLiveData(String inAppId) {
        if (billingClientLifecycle.inAppProductDetailsMap.containsKey(inAppId)) {
            return billingClientLifecycle.inAppProductDetailsMap.get(inAppId);
        }
        return new MutableLiveData<>();
    }

    /**
     * Only the argument of the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static NewBillingRepository getInstance(NewBillingClientLifecycle billingClientLifecycle) {
        if (INSTANCE == null) {
            synchronized (NewBillingRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NewBillingRepository(billingClientLifecycle);
                }
            }
        }
        return INSTANCE;
    }
}
