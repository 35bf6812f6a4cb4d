/*
 * Gives screens a lifecycle-aware entry point to billing: each method forwards unchanged to the
 * shared repository, so prices, fallbacks and purchase flows behave exactly as the repository
 * defines them. The repository is fetched once, when the ViewModel is constructed.
 */
package com.calbedor.mobileprinter.billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.ProductDetails;
import com.calbedor.mobileprinter.App;

public class NewBillingViewModel extends ViewModel {

    NewBillingRepository billingRepository;

    /**
     * Takes the repository from the application object instead of a constructor argument, so
     * App.INSTANCE must be set before any such ViewModel is created.
     */
    public NewBillingViewModel() {
        this.billingRepository = App.INSTANCE.getNewBillingRepository();
    }

    public LiveData<Boolean> getBillingPurchaseResultResponse() {
        return billingRepository.getBillingPurchaseResultResponse();
    }

    /**
     * Posts through the repository to the shared LiveData, so every observer of
     * getBillingPurchaseResultResponse sees the value, not just this screen.
     */
    public void setBillingPurchaseResultResponse(boolean result){
        billingRepository.setBillingPurchaseResultResponse(result);
    }

    public void buyInAppProduct(Activity activity, String inAppId){
        billingRepository.buyInAppProduct(activity, inAppId);
    }

    public void subscribe(Activity activity, String subsId){
        billingRepository.subscribe(activity, subsId);
    }

    public String getInAppPrice(String inAppId) {
        return billingRepository.getInAppProductDetailsPrice(inAppId);
    }

    public String getSubscriptionOriginalPrice(String subsId) {
        return billingRepository.getSubscriptionProductDetailsOriginalPrice(subsId);
    }

    public String getSubscriptionOfferPrice(String subsId) {
        return billingRepository.getSubscriptionProductDetailsOfferPrice(subsId);
    }

    /**
     * Returns 0 when the offer data is missing, while getSubscriptionOriginalPriceMicros returns 1
     * in the same case.
     */
    public long getSubscriptionOfferPriceMicros(String subsId) {
        return billingRepository.getSubscriptionProductDetailsOfferPriceMicros(subsId);
    }

    public long getSubscriptionOriginalPriceMicros(String subsId) {
        return billingRepository.getSubscriptionProductDetailsOriginalPriceMicros(subsId);
    }

    public LiveData<ProductDetails> getInAppProductDetailsLiveData(String inAppId) {
        return billingRepository.getInAppProductDetailsLiveData(inAppId);
    }

    /**
     * For an unknown id this yields a detached LiveData that never updates.
     */
    public LiveData<ProductDetails> getSubscriptionProductDetailsLiveData(String subsId) {
        return billingRepository.getSubscriptionProductDetailsLiveData(subsId);
    }

    public String getSubscriptionOriginalPriceCurrencyCode(String subsId){
        return billingRepository.getSubscriptionProductDetailsOriginalPriceCurrencyCode(subsId);
    }

    public long getInAppPriceMicros(String inAppId) {
        return billingRepository.getInAppProductDetailsPriceMicros(inAppId);
    }

    public String getInAppCurrencyCode(String inAppId){
        return billingRepository.getInAppProductDetailsCurrencyCode(inAppId);
    }
}
