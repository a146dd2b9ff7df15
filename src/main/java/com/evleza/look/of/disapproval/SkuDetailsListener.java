/*
 * Passes the billing client's SKU details result, with its code and list unchanged, on to the
 * listener held by the query task that started the request.
 */
package com.evleza.look.of.disapproval;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

final class SkuDetailsListener implements SkuDetailsResponseListener {
    final SkuDetailsQueryTask query;
    SkuDetailsListener(SkuDetailsQueryTask query) {
        this.query = query;
    }

    @Override
    public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        query.listener.onSkuDetailsResponse(responseCode, skuDetailsList);
    }
}
