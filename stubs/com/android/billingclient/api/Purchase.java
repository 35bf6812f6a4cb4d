// Stand-in for Google Play Billing (not served here): answers unpaid; only a test's own call may set a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Only ever made by {@link BillingTestHooks#setTestPurchase}. */
public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String orderId;
    private final String purchaseToken;
    private final List<String> products;
    private final int purchaseState;
    private final boolean acknowledged;
    private final boolean autoRenewing;

    /**
     * Fields are set directly here, while the library builds a Purchase from the store's purchase
     * JSON and its signature.
     */
    Purchase(String orderId, String purchaseToken, List<String> products,
             int purchaseState, boolean acknowledged, boolean autoRenewing) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.products = Collections.unmodifiableList(new ArrayList<>(products));
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.autoRenewing = autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    /** Older name for {@link #getProducts()}. */
    public ArrayList<String> getSkus() {
        return new ArrayList<>(products);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    /**
     * Equality here compares the fields one by one; the library compares the original JSON and the
     * signature instead.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Purchase)) return false;
        Purchase other = (Purchase) o;
        return purchaseState == other.purchaseState
                && acknowledged == other.acknowledged
                && autoRenewing == other.autoRenewing
                && Objects.equals(orderId, other.orderId)
                && Objects.equals(purchaseToken, other.purchaseToken)
                && products.equals(other.products);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderId, purchaseToken, products, purchaseState, acknowledged, autoRenewing);
    }

    @Override
    public String toString() {
        return "Purchase{orderId=" + orderId + ", products=" + products + ", state=" + purchaseState + "}";
    }
}
