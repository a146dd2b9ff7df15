/*
 * Follows the notification from the settings switch to its copy actions and to the quick-copy
 * window. Each switch click goes through a freshly built settings activity. To use a notification
 * action, the test sends its PendingIntent, then takes the recorded service intent. It runs
 * NotificationServiceClass with that intent by hand, then idles the looper so the posted copy
 * runs. The quick-copy window is built from the notification's content intent with the close
 * setting on and then off.
 */
package com.evleza.look.of.disapproval;

import static com.evleza.look.of.disapproval.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Switches "pref_start_notif" in the settings screen, as the user does. */
    private static void switchNotification() {
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        ((Prefs.SettingsFragment) prefs.getSupportFragmentManager().findFragmentById(R.id.container))
                .findPreference("pref_start_notif").performClick();
    }

    @Test
    public void switchShowsRecentsAsActionsThatCopyAndSwitchingOffCancels() throws Exception {
        store().edit().putString("recent", "[\"a\",\"b\"]").commit();
        switchNotification();
        // The notification is expected under ID 1.
        Notification notification = shadowOf(notifications()).getNotification(1);
        // There is one action per recent face in stored order, so actions[1] is b.
        assertEquals(2, notification.actions.length);
        assertEquals("b", notification.actions[1].title);

        notification.actions[1].actionIntent.send();
        Intent copy = shadowOf(app()).getNextStartedService();
        // Robolectric only records the started service, so it is created here from that intent and
        // its start command is run.
        Robolectric.buildService(NotificationServiceClass.class, copy).create().startCommand(0, 1);
        idle();
        assertEquals("b", clipboard());
        assertEquals("b has been copied", toast());

        // The second click turns the switch off, which cancels every notification.
        switchNotification();
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    private static BubbleActivity openFromNotification() {
        settings().edit().putBoolean("pref_start_notif", true).commit();
        new Notifier(app()).showNotification();
        // The Intent saved inside the content PendingIntent is used to build BubbleActivity
        // directly.
        Intent tap = shadowOf(shadowOf(notifications()).getNotification(1).contentIntent).getSavedIntent();
        return Robolectric.buildActivity(BubbleActivity.class, tap).setup().get();
    }

    @Test
    public void quickCopyWindowCopiesACustomFaceAndClosesWhenSetTo() {
        store().edit().putString("faces", "[\"a\",\"b\"]").commit();
        settings().edit().putBoolean("pref_close_dialog", true).commit();
        BubbleActivity window = openFromNotification();
        RecyclerView list = window.findViewById(R.id.gridview);
        assertEquals(2, list.getAdapter().getItemCount());

        card(list, 1).performClick();
        assertEquals("b", clipboard());
        assertEquals("b has been copied", toast());
        // With pref_close_dialog true, copying a face finishes the window.
        assertTrue(window.isFinishing());

        settings().edit().putBoolean("pref_close_dialog", false).commit();
        window = openFromNotification();
        card((RecyclerView) window.findViewById(R.id.gridview), 0).performClick();
        assertEquals("a", clipboard());
        // With pref_close_dialog false, the window stays open after copying.
        assertFalse(window.isFinishing());
    }
}
