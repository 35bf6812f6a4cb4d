// Stand-in for Google Play Billing (not served here): answers unpaid; only a test's own call may set a purchase.
package com.android.billingclient.api;

import java.util.List;

/**
 * The app has callers of both shapes: one overrides the list form, the other the
 * QueryProductDetailsResult form. The client calls the result form, which by default passes the
 * list on to the list form.
 */
public interface ProductDetailsResponseListener {

    /**
     * Both forms have defaults here; the library's listener has one abstract method.
     */
    default void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
        onProductDetailsResponse(billingResult, result.getProductDetailsList());
    }

    default void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
    }
}
