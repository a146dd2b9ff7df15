/*
 * Builds and posts an ongoing notification that opens BubbleActivity and offers one action button
 * per recent face. Constructing a Notifier loads both preference stores into shared companion
 * fields and, on Android O and later, registers the "default" channel that the builder uses.
 * showNotification posts under id 1 only when the start-notification setting is on, replacing any
 * earlier notification with that id, and cancelAll removes every notification this app has shown.
 */
package com.evleza.look.of.disapproval

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import org.json.JSONArray
import org.json.JSONException

class Notifier(ctx: Context) : ContextWrapper(ctx) {
    companion object {
        /**
         * Overwritten by each new Notifier; reading either field before any Notifier has been
         * constructed throws UninitializedPropertyAccessException.
         */
        lateinit var defaultPrefs: SharedPreferences
        lateinit var lodPrefs: SharedPreferences
    }

    private val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        lodPrefs = ctx.getSharedPreferences("LODActivity", Context.MODE_PRIVATE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "default",
                getString(R.string.appNotificationDefaultChannelName),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(includeDefaultFace: Boolean): Notification {

        // Before O the priority sets prominence; from O the channel's importance does, so the
        // builder is tied to the "default" channel created in init.
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION") Notification.Builder(this)
                .setPriority(Notification.PRIORITY_MIN)
        } else Notification.Builder(this, "default")
        builder.setColor(ContextCompat.getColor(this, R.color.app_primary))
        val intent = Intent(this, BubbleActivity::class.java)
        intent.putExtra("dialog", true)
        // Request code 0 with FLAG_UPDATE_CURRENT means each rebuild updates the one content
        // PendingIntent instead of adding another.
        builder.setContentIntent(
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        builder.setContentText(getString(R.string.appNotificationTapToOpenApp))
        builder.setContentTitle(getString(R.string.appNotificationExpandMessage))
        // Ongoing keeps the user from swiping it away, and onlyAlertOnce keeps repeat posts with
        // the same id silent.
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setSmallIcon(R.drawable.lodnotif)
        builder.setWhen(0)
        // Recents add
        try {
            // Each string in the "recent" array becomes an action, in array order, that sends that
            // face to NotificationServiceClass with intent "CopyReceiver". Malformed JSON is
            // logged and the notification is built without actions; a non-string entry throws, as
            // only JSONException is caught.
            val arr = JSONArray(lodPrefs.getString("recent", "[]"))
            for (entry in jsonArrayIterator(arr).withIndex()) {
                val copyIntent = Intent(this, NotificationServiceClass::class.java)
                    .putExtra("intent", "CopyReceiver")
                    .putExtra("chosen", entry.value as String)
                // Intents that differ only in extras match the same PendingIntent, so the index as
                // request code keeps them apart: recents ["a","b"] use codes 0 and 1, while a
                // shared code would make every button send the last face.
                val pi = PendingIntent.getService(
                    this,
                    entry.index,
                    copyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                builder.addAction(
                    Notification.Action.Builder(
                        0,
                        entry.value as String,
                        pi
                    ).build()
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return builder.build()
    }

    fun cancelAll() {
        notificationManager.cancelAll()
    }

    fun showNotification() {
        // With the setting off nothing is posted and any notification already shown stays.
        if (AppSettings.INSTANCE.isStartNotif(this)) notificationManager.notify(
            1,
            buildNotification(AppSettings.INSTANCE.isStartNotifBubble(this))
        )
    }
}
