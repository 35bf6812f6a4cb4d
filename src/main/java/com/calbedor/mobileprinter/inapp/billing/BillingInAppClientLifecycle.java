package com.calbedor.mobileprinter.inapp.billing;

import android.app.Application;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.calbedor.mobileprinter.PageMultiDexApplication;

import java.util.Arrays;
import java.util.Map;

/**
 * Play Billing connection for the one-time products (lifetime, sale-off lifetime, remove-ads
 * lifetime). Same connection handling as {@link BillingClientLifecycle}; these products never
 * expire, so owning one makes the user VIP and a lifetime buyer. A new purchase is also announced
 * inside the app with the ACTION_SUCCESSFUL_PURCHASE broadcast the paywalls wait for.
 */
public class BillingInAppClientLifecycle extends BillingClientLifecycle {

    private static final String ACTION_SUCCESSFUL_PURCHASE = "ACTION_SUCCESSFUL_PURCHASE";

    private static volatile BillingInAppClientLifecycle INSTANCE;

    private BillingInAppClientLifecycle(Application application) {
        // These ids also go into the SDK's in-app product list, through the superclass
        // constructor.
        super(application, BillingClient.ProductType.INAPP, Arrays.asList(
                PageMultiDexApplication.LIFETIME_SKU,
                PageMultiDexApplication.SALE_OFF_LIFETIME_SKU,
                PageMultiDexApplication.REMOVE_ADS_LIFETIME_SKU));
    }

    /**
     * Returns the one-time products client, creating it on the first call.
     */
    public static BillingInAppClientLifecycle getInstance(Application application) {
        // Its own lock and INSTANCE, so this client and the subscriptions client can both be
        // connected at once.
        synchronized (BillingInAppClientLifecycle.class) {
            if (INSTANCE == null) {
                INSTANCE = new BillingInAppClientLifecycle(application);
            } else {
                INSTANCE.attachTo(application);
            }
        }
        return INSTANCE;
    }

    /**
     * A lifetime product owned (bought now or restored by the purchases query): VIP for good. Only
     * a new purchase is broadcast; the broadcast is limited to this app's package.
     */
    @Override
    protected void onPurchased(Purchase purchase, boolean isNewPurchase) {
        PageMultiDexApplication.setVipMember(true);
        // Also set for purchases restored by the query, so a reinstall brings back the lifetime
        // flag.
        PageMultiDexApplication.getPrefManager().setBoughtLifetime(true);
        // A restored purchase is handled silently; only a purchase made in a billing flow
        // announces itself.
        if (isNewPurchase) {
            Intent intent = new Intent(ACTION_SUCCESSFUL_PURCHASE);
            // setPackage makes the broadcast explicit, so only receivers in this app's package get
            // it.
            intent.setPackage(application.getPackageName());
            application.sendBroadcast(intent);
        }
    }

    /**
     * Stores the one-time prices the paywalls and the remove-ads dialog show.
     */
    @Override
    protected void onProductDetailsLoaded(Map<String, ProductDetails> details) {
        String lifetimePrice = oneTimePrice(details.get(PageMultiDexApplication.LIFETIME_SKU));
        if (lifetimePrice != null) {
            PageMultiDexApplication.getPrefManager().setLifetimeSkuPrice(lifetimePrice);
        }
        String saleOffPrice = oneTimePrice(details.get(PageMultiDexApplication.SALE_OFF_LIFETIME_SKU));
        if (saleOffPrice != null) {
            PageMultiDexApplication.getPrefManager().setLifetimeSaleOffSkuPrice(saleOffPrice);
        }
        String removeAdsPrice = oneTimePrice(details.get(PageMultiDexApplication.REMOVE_ADS_LIFETIME_SKU));
        if (removeAdsPrice != null) {
            PageMultiDexApplication.getPrefManager().setLifetimeRemoveSkuPrice(removeAdsPrice);
        }
    }

    private static String oneTimePrice(ProductDetails productDetails) {
        // A product without one-time offer details gives null, which leaves the stored price
        // unchanged.
        if (productDetails == null || productDetails.getOneTimePurchaseOfferDetails() == null) {
            return null;
        }
        return productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
    }
}
