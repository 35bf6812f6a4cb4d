// Stand-in for Google Play Billing (not served here): answers unpaid; only a test's own call may set a purchase.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // A null token is not rejected, unlike Play Billing.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
