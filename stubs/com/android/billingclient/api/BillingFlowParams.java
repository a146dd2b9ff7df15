/*
 * Stand-in for the Play billing library (com.android.billingclient.api), which no registry here
 * serves in the form the app calls: no store is reached and nothing is ever paid.
 */
package com.android.billingclient.api;

public final class BillingFlowParams {
    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The stand-in sells nothing, so the product chosen is not kept. */
    public static final class Builder {
        public Builder setSku(String sku) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
