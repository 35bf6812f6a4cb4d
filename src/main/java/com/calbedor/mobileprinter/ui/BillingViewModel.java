package com.calbedor.mobileprinter.ui;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.inapp.SingleLiveEvent;
import com.calbedor.mobileprinter.inapp.billing.BillingClientLifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds billing flow parameters for the subscriptions and posts them through buyEvent for the UI
 * to launch; also tells whether Play reports an active subscription on this device.
 */
public class BillingViewModel extends AndroidViewModel {

    /**
     * The UI observes this to launch the flow. Only buy() posts to it, and only after it has found
     * product details with at least one offer.
     */
    public SingleLiveEvent<BillingFlowParams> buyEvent = new SingleLiveEvent<>();
    private MutableLiveData<List<Purchase>> purchases;
    private MutableLiveData<Map<String, ProductDetails>> skusWithSkuDetails;

    /**
     * Shares the LiveData instances held by the application's subscriptions billing lifecycle.
     */
    public BillingViewModel(Application application) {
        super(application);
        PageMultiDexApplication app = (PageMultiDexApplication) application;
        // These fields hold the lifecycle's own LiveData objects, not copies. This class only
        // reads them, so the lifecycle's updates show here directly.
        purchases = app.getBillingClientLifecycle().purchases;
        skusWithSkuDetails = app.getBillingClientLifecycle().skusWithSkuDetails;
    }

    /**
     * True when the last purchases Play reported hold a purchased subscription. Before the first
     * purchases query has answered this is false.
     */
    public boolean deviceHasSubscription() {
        List<Purchase> purchaseList = purchases.getValue();
        if (purchaseList == null) {
            return false;
        }
        for (Purchase purchase : purchaseList) {
            // Only the PURCHASED state counts, so a pending payment gives false. A purchase
            // listing any one of the three products is enough.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && (purchase.getProducts().contains(BillingClientLifecycle.FREE_TRIAL_SKU)
                    || purchase.getProducts().contains(BillingClientLifecycle.SALE_OFF_FREE_TRIAL_SKU)
                    || purchase.getProducts().contains(BillingClientLifecycle.MONTHLY_SKU))) {
                return true;
            }
        }
        return false;
    }

    //Free trial
    public void buyPremium() {
        buy(BillingClientLifecycle.FREE_TRIAL_SKU);
    }

    //Monthly
    public void buyMonthly() {
        buy(BillingClientLifecycle.MONTHLY_SKU);
    }

    //Sale off free trial
    public void buySaleOffFreeTrial() {
        buy(BillingClientLifecycle.SALE_OFF_FREE_TRIAL_SKU);
    }

    /**
     * Posts the flow for the subscription's first offer. If its details have not loaded, or it has
     * no offer, the method logs and posts nothing.
     */
    private void buy(String sku) {
        // The map is null until the product details query has answered. The product is missing
        // from it if Play returned no details for it.
        ProductDetails productDetails = skusWithSkuDetails.getValue() != null ? skusWithSkuDetails.getValue().get(sku) : null;
        if (productDetails == null || productDetails.getSubscriptionOfferDetails() == null
                || productDetails.getSubscriptionOfferDetails().isEmpty()) {
            Log.e("Billing", "Could not find SkuDetails to make purchase.");
            return;
        }
        // This is set only once the flow can be built. This method never clears it, so it still
        // names this product if the user later cancels.
        PageMultiDexApplication.CURRENT_SKU = sku;
        FirebaseUtil.logEventBigGgClickSub(sku);
        // With several offers, the order Play returns them in decides which one is bought.
        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build());
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(PageMultiDexApplication.advertisingId)
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        // Notify the UI that it should launch the billing flow.
        buyEvent.postValue(params);
    }
}
