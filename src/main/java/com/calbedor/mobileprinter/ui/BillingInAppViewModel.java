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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BillingInAppViewModel extends AndroidViewModel {

    public SingleLiveEvent<BillingFlowParams> buyEvent = new SingleLiveEvent<>();
    /**
     * These fields point at the lifecycle's own LiveData objects rather than copies, so values set
     * there are visible here.
     */
    private MutableLiveData<List<Purchase>> purchases;
    private MutableLiveData<Map<String, ProductDetails>> skusWithSkuDetails;

    /**
     * The cast requires the app's Application to be PageMultiDexApplication; any other class makes
     * construction throw ClassCastException.
     */
    public BillingInAppViewModel(Application application) {
        super(application);
        PageMultiDexApplication app = (PageMultiDexApplication) application;
        purchases = app.getBillingInAppClientLifecycle().purchases;
        skusWithSkuDetails = app.getBillingInAppClientLifecycle().skusWithSkuDetails;
    }


    /**
     * Builds the billing flow parameters for the product and posts them to the UI.
     */
    //Lifetime
    public void buyNow() {
        // Returns after logging when the details map has not loaded yet or lacks the lifetime
        // product, so no purchase starts before product details are queried.
        ProductDetails skuSelected = skusWithSkuDetails.getValue() != null ? skusWithSkuDetails.getValue().get(PageMultiDexApplication.LIFETIME_SKU) : null;
        if (skuSelected == null) {
            Log.e("Billing", "Could not find SkuDetails to make purchase.");
            return;
        }
        // The static CURRENT_SKU is set before the flow starts and records which product this
        // purchase is for.
        PageMultiDexApplication.CURRENT_SKU = PageMultiDexApplication.LIFETIME_SKU;
        FirebaseUtil.logEventBigGgClickSub(PageMultiDexApplication.LIFETIME_SKU);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setObfuscatedAccountId(PageMultiDexApplication.advertisingId);
        // Reads the details again through the application's lifecycle; requireNonNull throws if
        // that map is null.
        ProductDetails sku = Objects.requireNonNull(((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle().skusWithSkuDetails.getValue()).get(PageMultiDexApplication.LIFETIME_SKU);
        List<BillingFlowParams.ProductDetailsParams> skuDetailsParamsList = new ArrayList<>();
        // A single ProductDetailsParams entry, so the flow buys exactly one product.
        skuDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(sku).build());
        builder.setProductDetailsParamsList(skuDetailsParamsList);
        BillingFlowParams params = builder.build();
        // Notify the UI that it should launch the billing flow.
        buyEvent.postValue(params);
    }

    //Sale off lifetime
    public void buyNowSaleOff() {
        // Same steps as buyNow, for the sale-off lifetime product.
        ProductDetails skuSelected = skusWithSkuDetails.getValue() != null ? skusWithSkuDetails.getValue().get(PageMultiDexApplication.SALE_OFF_LIFETIME_SKU) : null;
        if (skuSelected == null) {
            Log.e("Billing", "Could not find SkuDetails to make purchase.");
            return;
        }
        PageMultiDexApplication.CURRENT_SKU = PageMultiDexApplication.SALE_OFF_LIFETIME_SKU;
        FirebaseUtil.logEventBigGgClickSub(PageMultiDexApplication.SALE_OFF_LIFETIME_SKU);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setObfuscatedAccountId(PageMultiDexApplication.advertisingId);
        ProductDetails sku = Objects.requireNonNull(((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle().skusWithSkuDetails.getValue()).get(PageMultiDexApplication.SALE_OFF_LIFETIME_SKU);
        List<BillingFlowParams.ProductDetailsParams> skuDetailsParamsList = new ArrayList<>();
        skuDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(sku).build());
        builder.setProductDetailsParamsList(skuDetailsParamsList);
        BillingFlowParams params = builder.build();
        // Notify the UI that it should launch the billing flow.
        buyEvent.postValue(params);
    }

    //Remove Ads lifetime
    public void buyNowRemoveAds() {
        // Same steps as buyNow, for the remove-ads lifetime product; a missing entry logs and
        // returns without posting an event.
        ProductDetails skuSelected = skusWithSkuDetails.getValue() != null ? skusWithSkuDetails.getValue().get(PageMultiDexApplication.REMOVE_ADS_LIFETIME_SKU) : null;
        if (skuSelected == null) {
            Log.e("Billing", "Could not find SkuDetails to make purchase.");
            return;
        }
        PageMultiDexApplication.CURRENT_SKU = PageMultiDexApplication.REMOVE_ADS_LIFETIME_SKU;
        FirebaseUtil.logEventBigGgClickSub(PageMultiDexApplication.REMOVE_ADS_LIFETIME_SKU);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setObfuscatedAccountId(PageMultiDexApplication.advertisingId);
        ProductDetails sku = Objects.requireNonNull(((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle().skusWithSkuDetails.getValue()).get(PageMultiDexApplication.REMOVE_ADS_LIFETIME_SKU);
        List<BillingFlowParams.ProductDetailsParams> skuDetailsParamsList = new ArrayList<>();
        skuDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(sku).build());
        builder.setProductDetailsParamsList(skuDetailsParamsList);
        BillingFlowParams params = builder.build();
        // Notify the UI that it should launch the billing flow.
        buyEvent.postValue(params);
    }
}
