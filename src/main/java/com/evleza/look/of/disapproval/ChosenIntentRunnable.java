package com.evleza.look.of.disapproval;

import android.content.Context;
import android.content.Intent;

/**
 * Passes the intent's "chosen" string to Utils with the application context.
 */
final class ChosenIntentRunnable implements Runnable {
    
    final NotificationServiceClass service;
    final Intent intent;
    
    @Override
    public final void run() {
        Utils appUtils = Utils.INSTANCE;
        String chosen = intent.getStringExtra("chosen");
        // A missing "chosen" extra fails here instead of passing null on.
        if (chosen == null) {
            throw new NullPointerException();
        }
        Context applicationContext = service.getApplicationContext();
        // showMsg is left at its default value.
        appUtils.copyToClipboard(chosen, applicationContext);
    }
    
    ChosenIntentRunnable(NotificationServiceClass service, Intent intent) {
        super();
        this.service = service;
        this.intent = intent;
    }
}
