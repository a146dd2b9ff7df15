/*
 * A Runnable that asks BillingManager's billing client for the details of the given SKUs as in-app
 * products. The asynchronous answer comes back through SkuDetailsListener, which hands it to the
 * listener given here.
 */
package com.evleza.look.of.disapproval;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

final class SkuDetailsQueryTask implements Runnable {
    final BillingManager billing;
    final List skus;
    final SkuDetailsResponseListener listener;

    SkuDetailsQueryTask(BillingManager billing, List<String> skus, SkuDetailsResponseListener listener) {
        this.billing = billing;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public final void run() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skus);
        // "inapp" asks about one-time products rather than subscriptions.
        params.setType("inapp");
        // Running the task only starts the query; the result arrives later in the callback.
        BillingManager.getBillingClient(this.billing).querySkuDetailsAsync(params.build(), new SkuDetailsListener(this));
    }
}
