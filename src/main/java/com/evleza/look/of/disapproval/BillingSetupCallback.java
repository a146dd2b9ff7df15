/*
 * Connects the billing client's connection callbacks to BillingManager. A successful setup marks
 * the manager connected and then runs the stored onSuccess task. A disconnect marks it not
 * connected.
 */
package com.evleza.look.of.disapproval;

import com.android.billingclient.api.BillingClientStateListener;

public final class BillingSetupCallback implements BillingClientStateListener {
    final BillingManager billing;
    final Runnable onSuccess;

    BillingSetupCallback(BillingManager billing, Runnable onSuccess) {
        this.billing = billing;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager.setConnected(billing, false);
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // Only response code 0 counts as success. Any other code leaves the connected flag as it
        // was and skips onSuccess.
        if (responseCode == 0) {
            BillingManager.setConnected(billing, true);
            Runnable r = this.onSuccess;
            if (r != null) {
                r.run();
            }

        }
    }
}
