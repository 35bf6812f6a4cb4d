// Stand-in for Google Play Billing (not served here): answers unpaid; only a test's own call may set a purchase.
package com.android.billingclient.api;

public final class QueryPurchasesParams {

    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Null type passes here; the library throws.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
