// Stand-in for Google Play Billing (not served here): answers unpaid; only a test's own call may set a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test hooks for the billing stand-in. Nothing is registered unless a test calls these, so by
 * default no product is found and nothing is owned. Call {@link #clearTestData()} between tests.
 */
public final class BillingTestHooks {

    private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    private static final Map<String, String> purchaseTypes = new LinkedHashMap<>();
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private static int purchaseCount;

    private BillingTestHooks() {
    }

    /**
     * Registers a product that queryProductDetailsAsync will return. An "inapp" product gets a
     * one-time offer with this price; a "subs" product gets one untagged offer (token
     * "test-offer-" + productId) with a single recurring pricing phase at this price.
     */
    public static synchronized void putTestProduct(String productId, String productType,
                                                   String formattedPrice, long priceMicros, String currency) {
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            products.remove(productId);
            putTestSubscription(productId, "test-offer-" + productId, Collections.<String>emptyList(),
                    pricingPhase(formattedPrice, priceMicros, currency, 1));
        } else {
            products.put(productId, new ProductDetails(productId, productType,
                    new ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceMicros, currency), null));
        }
    }

    /**
     * Adds a subscription offer to a "subs" product (registering the product if needed). Offers
     * are returned in the order added.
     */
    public static synchronized void putTestSubscription(String productId, String offerToken, List<String> offerTags,
                                                        ProductDetails.PricingPhase... phases) {
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        ProductDetails existing = products.get(productId);
        if (existing != null && existing.getSubscriptionOfferDetails() != null) {
            offers.addAll(existing.getSubscriptionOfferDetails());
        }
        offers.add(new ProductDetails.SubscriptionOfferDetails(offerToken,
                Collections.unmodifiableList(new ArrayList<>(offerTags)),
                new ProductDetails.PricingPhases(Arrays.asList(phases))));
        products.put(productId, new ProductDetails(productId, BillingClient.ProductType.SUBS, null,
                Collections.unmodifiableList(offers)));
    }

    /** recurrenceMode: 1 infinite recurring, 2 finite recurring, 3 non recurring. */
    public static ProductDetails.PricingPhase pricingPhase(String formattedPrice, long priceMicros,
                                                           String currency, int recurrenceMode) {
        return new ProductDetails.PricingPhase(formattedPrice, priceMicros, currency, recurrenceMode);
    }

    /**
     * Registers an owned purchase (PURCHASED, not acknowledged) of this product. Query calls then
     * report it, and a billing flow for this product completes with it instead of USER_CANCELED.
     */
    public static synchronized Purchase setTestPurchase(String productId, String productType) {
        purchaseCount++;
        Purchase purchase = new Purchase(
                "GPA.test-" + purchaseCount,
                "test-purchase-token-" + productId + "-" + purchaseCount,
                Collections.singletonList(productId),
                Purchase.PurchaseState.PURCHASED,
                false,
                BillingClient.ProductType.SUBS.equals(productType));
        purchases.put(productId, purchase);
        purchaseTypes.put(productId, productType);
        return purchase;
    }

    /** Forgets every registered product and purchase. */
    public static synchronized void clearTestData() {
        products.clear();
        purchases.clear();
        purchaseTypes.clear();
        purchaseCount = 0;
    }

    static synchronized ProductDetails findProduct(String productId, String productType) {
        ProductDetails details = products.get(productId);
        if (details == null || !details.getProductType().equals(productType)) {
            return null;
        }
        return details;
    }

    static synchronized Purchase findPurchase(String productId) {
        return purchases.get(productId);
    }

    static synchronized List<Purchase> purchasesOfType(String productType) {
        List<Purchase> result = new ArrayList<>();
        for (Map.Entry<String, Purchase> entry : purchases.entrySet()) {
            if (purchaseTypes.get(entry.getKey()).equals(productType)) {
                result.add(entry.getValue());
            }
        }
        return result;
    }
}
