package com.evleza.look.of.disapproval;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Receives the notification's actions: a "CopyReceiver" intent copies its "chosen" face on the
 * main thread.
 */
public final class NotificationServiceClass extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "CopyReceiver".equals(intent.getStringExtra("intent"))) {
            new Handler(Looper.getMainLooper()).post(new ChosenIntentRunnable(this, intent));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
