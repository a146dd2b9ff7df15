/*
 * Wraps one BillingClient for the donation flow. The constructor builds the client with this
 * object as its purchase-update listener, then starts a connection with the listener's onConnected
 * as the follow-up task. Each request goes through executeWhenConnected: product details, owned
 * purchases, purchase launch and consumption. That method runs the request at once when the
 * connected flag is set, or opens a connection first. Results reach the Listener only on response
 * code 0, except consumption, which reports every code.
 */
package com.evleza.look.of.disapproval;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.List;

/**
 * Talks to the billing client for the donation screen: connects, queries the donation products
 * and owned purchases, launches purchases and consumes them. Response code 0 is OK.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    private final Activity activity;
    private final Listener listener;
    private final BillingClient billingClient;
    private boolean connected;

    public BillingManager(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // Passing this routes every purchase update from the client to onPurchasesUpdated below.
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        billingClient.startConnection(new BillingSetupCallback(this, listener::onConnected));
    }

    /**
     * Within this class only destroy writes the flag, and only to false, so setting it true is
     * left to callers of this accessor.
     */
    public static final void setConnected(BillingManager manager, boolean connected) {
        manager.connected = connected;
    }

    public static final BillingClient getBillingClient(BillingManager manager) {
        return manager.billingClient;
    }

    /**
     * Runs the task now when connected; otherwise connects first and runs it once that succeeds.
     */
    private void executeWhenConnected(Runnable task) {
        if (connected) {
            task.run();
        } else {
            billingClient.startConnection(new BillingSetupCallback(this, task));
        }
    }

    public List<String> getSkuList() {
        // Product IDs come from the donation_skus string-array resource, in resource order.
        return Arrays.asList(activity.getResources().getStringArray(R.array.donation_skus));
    }

    public void querySkuDetails(List<String> skus, SkuDetailsResponseListener skuListener) {
        executeWhenConnected(new SkuDetailsQueryTask(this, skus, skuListener));
    }

    public void queryPurchases() {
        executeWhenConnected(() -> {
            // "inapp" selects one-time products. The result comes back directly, and a non-zero
            // code drops it without telling the listener.
            Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
            if (result.getResponseCode() == 0) {
                listener.onPurchasesLoaded(result.getPurchasesList());
            }
        });
    }

    public void initiatePurchase(String sku) {
        executeWhenConnected(() -> billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSku(sku).build()));
    }

    public void consume(String token) {
        // Consumption answers asynchronously, and the listener gets the token and the response
        // code whatever that code is.
        executeWhenConnected(() -> billingClient.consumeAsync(token,
                (response, purchaseToken) -> listener.onConsumed(purchaseToken, response)));
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Failed or cancelled updates are dropped. Successful ones reach the same listener
        // callback that queryPurchases uses.
        if (responseCode == 0) {
            listener.onPurchasesLoaded(purchases);
        }
    }

    public void destroy() {
        // Clearing the flag makes any later request reconnect first instead of using the ended
        // connection.
        billingClient.endConnection();
        connected = false;
    }

    public interface Listener {
        void onConnected();

        void onConsumed(String token, int response);

        void onPurchasesLoaded(List<? extends Purchase> purchases);
    }
}
