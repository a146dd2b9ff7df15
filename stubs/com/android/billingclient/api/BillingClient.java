/*
 * Stand-in for the Play billing library (com.android.billingclient.api), which no registry here
 * serves in the form the app calls: no store is reached and nothing is ever paid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers on the main thread, as the real client does. The store has no products and nothing is
 * owned unless a test adds them to storeProducts and ownedPurchases; launching a purchase buys
 * nothing, it only notes the product in launchedPurchases. Response codes: 0 OK, 1 user cancelled,
 * 8 item not owned.
 */
public final class BillingClient {
    public static final List<SkuDetails> storeProducts = new ArrayList<>();
    public static final List<Purchase> ownedPurchases = new ArrayList<>();
    public static final List<String> launchedPurchases = new ArrayList<>();

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainThread.post(() -> listener.onBillingSetupFinished(0));
    }

    public void endConnection() {
        mainThread.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : storeProducts) {
            if (params.getSkusList().contains(product.getSku())) {
                found.add(product);
            }
        }
        mainThread.post(() -> listener.onSkuDetailsResponse(0, found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(0, new ArrayList<>(ownedPurchases));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        launchedPurchases.add(params.getSku());
        mainThread.post(() -> purchasesListener.onPurchasesUpdated(1, null));
        return 0;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        boolean owned = ownedPurchases.removeIf(p -> p.getPurchaseToken().equals(purchaseToken));
        mainThread.post(() -> listener.onConsumeResponse(owned ? 0 : 8, purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
