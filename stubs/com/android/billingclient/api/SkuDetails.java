/*
 * Stand-in for the Play billing library (com.android.billingclient.api), which no registry here
 * serves in the form the app calls: no store is reached and nothing is ever paid.
 */
package com.android.billingclient.api;

/**
 * A product of the store: its id, a title such as "Coffee (App name)", a formatted price and the
 * price in millionths of the currency unit.
 */
public final class SkuDetails {
    private final String sku;
    private final String title;
    private final String price;
    private final long priceAmountMicros;

    public SkuDetails(String sku, String title, String price, long priceAmountMicros) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
