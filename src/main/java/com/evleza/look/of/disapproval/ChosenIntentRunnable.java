package com.evleza.look.of.disapproval;

import android.content.Context;
import android.content.Intent;

/**
 * Passes the intent's "chosen" string to AppUtils with the application context.
 */
final class ChosenIntentRunnable implements Runnable {
    
    final NotificationServiceClass service;
    final Intent intent;
    
    @Override
    public final void run() {
        AppUtils appUtils = AppUtils.INSTANCE;
        String chosen = intent.getStringExtra("chosen");
        // A missing "chosen" extra fails here instead of passing null on.
        if (chosen == null) {
            throw new NullPointerException();
        }
        Context applicationContext = service.getApplicationContext();
        // Mask 4 makes the last argument fall back to its default value.
        AppUtils.useTextDefault(appUtils, chosen, applicationContext, false, 4, null);
    }
    
    ChosenIntentRunnable(NotificationServiceClass service, Intent intent) {
        super();
        this.service = service;
        this.intent = intent;
    }
}
