/*
 * Drives the main screen through the App helpers. Each test seeds the "faces" and "recent" lists
 * as JSON strings in the app store with commit, so the activity reads them at start. It then acts
 * on cards of the custom page 0 or a built-in page. Checks cover the stored JSON, the adapters,
 * the clipboard, started intents, the notification, and the rows inserted into the user
 * dictionary.
 */
package com.evleza.look.of.disapproval;

import static com.evleza.look.of.disapproval.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.UserDictionary;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void opensWithCustomAndBuiltInPagesAndPostsTheNotification() {
        store().edit().putString("faces", "[\"a\"]").commit();
        settings().edit().putBoolean("pref_start_notif", true).commit();
        LODActivity activity = startMain();

        assertEquals("Look of Disapproval", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The custom page plus the two built-in arrays gives 3.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(1, page(activity, 0).getAdapter().getItemCount());
        // Page 1 is the first built-in array, expected to start with ಠ_ಠ.
        assertEquals("ಠ_ಠ", FaceGridAdapter.getFaces((FaceGridAdapter) page(activity, 1).getAdapter()).get(0));
        // The hdpi qualifier fixes the density at 1.5, so the expected 144 pixels equal 96dp.
        assertEquals(144, page(activity, 0).getPaddingBottom());
        // One notification is expected because pref_start_notif was stored as true before the
        // start.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void tappingCardsCopiesAndKeepsThreeRecentsWithoutRepeats() {
        store().edit().putString("faces", "[\"a\",\"b\",\"c\",\"d\"]").putString("recent", "[\"a\",\"b\",\"c\"]").commit();
        RecyclerView custom = page(startMain(), 0);

        // Tapping c moves it to the front and drops its old entry, so [a,b,c] becomes [c,a,b].
        card(custom, 2).performClick();
        assertEquals("c", clipboard());
        assertEquals("[\"c\",\"a\",\"b\"]", store().getString("recent", null));

        // d is new, so it goes first and the list stays at three by dropping the last entry, b:
        // [c,a,b] becomes [d,c,a].
        card(custom, 3).performClick();
        assertEquals("[\"d\",\"c\",\"a\"]", store().getString("recent", null));
    }

    @Test
    public void multiLineFaceShowsAllItsLines() {
        // The JSON escape \n stores a real newline between "one" and "two".
        store().edit().putString("faces", "[\"one\\ntwo\",\"single\"]").commit();
        RecyclerView custom = page(startMain(), 0);
        TextView multi = card(custom, 0).findViewById(R.id.face);
        TextView single = card(custom, 1).findViewById(R.id.face);
        assertEquals(2, multi.getLineCount());
        // The taller text view shows the card grows with its lines instead of clipping them.
        assertTrue(multi.getHeight() > single.getHeight());
    }

    @Test
    public void fabAddsTypedFaceAndIgnoresEmptyInput() {
        LODActivity activity = startMain();
        activity.findViewById(R.id.fabAdd).performClick();
        // Empty input stores nothing, so the default [] reads back.
        answer("");
        assertEquals("[]", store().getString("faces", "[]"));

        activity.findViewById(R.id.fabAdd).performClick();
        answer("(◕‿◕)");
        assertEquals("[\"(◕‿◕)\"]", store().getString("faces", null));
        assertEquals(1, page(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void editReplacesTheFaceInPlace() {
        store().edit().putString("faces", "[\"a\",\"b\",\"c\"]").commit();
        RecyclerView custom = page(startMain(), 0);
        // The edit dialog comes prefilled with the current face, b.
        pickFromMenu(custom, 1, R.string.contextMenuEdit);
        assertEquals("b", dialog().getInputEditText().getText().toString());
        answer("B");

        // The edit replaces index 1 instead of appending.
        assertEquals("[\"a\",\"B\",\"c\"]", store().getString("faces", null));
        assertEquals("B", FaceGridAdapter.getFaces((FaceGridAdapter) custom.getAdapter()).get(1));
    }

    @Test
    public void deleteRemovesTheFaceAndUndoPutsItBackAtItsPlace() {
        store().edit().putString("faces", "[\"a\",\"b\",\"c\"]").commit();
        LODActivity activity = startMain();
        RecyclerView custom = page(activity, 0);
        pickFromMenu(custom, 1, R.string.contextMenuDelete);
        assertEquals("[\"a\",\"c\"]", store().getString("faces", null));
        assertEquals("[a, c]", FaceGridAdapter.getFaces((FaceGridAdapter) custom.getAdapter()).toString());

        // The undo text is searched across the whole activity window, not inside a dialog.
        click(activity.getWindow().getDecorView(), activity.getString(R.string.contextMenuUndo));
        assertEquals("[\"a\",\"b\",\"c\"]", store().getString("faces", null));
        assertEquals("[a, b, c]", FaceGridAdapter.getFaces((FaceGridAdapter) custom.getAdapter()).toString());
    }

    @Test
    public void shareOffersTheFaceAsPlainTextAlsoAfterADeleteAboveIt() {
        store().edit().putString("faces", "[\"a\",\"b\"]").commit();
        RecyclerView custom = page(startMain(), 0);
        // After a is deleted, b moves to position 0, so sharing position 0 must offer b and not
        // the removed a.
        pickFromMenu(custom, 0, R.string.contextMenuDelete);
        pickFromMenu(custom, 0, R.string.contextMenuShare);

        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals("Share b", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The sent text is the face followed by one space.
        assertEquals("b ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void builtInFaceIsAddedToCustomAndThePagesRefresh() {
        LODActivity activity = startMain();
        // The emoji view may hold its text as spans rather than a String.
        ((TextView) card(page(activity, 1), 0).findViewById(R.id.face)).setText(new SpannableString("ಠ_ಠ"));
        // Adding from page 1 writes the face to the store, and the custom page shows it once the
        // pages refresh.
        pickFromMenu(page(activity, 1), 0, R.string.contextMenuAddToCustom);

        assertEquals("[\"ಠ_ಠ\"]", store().getString("faces", null));
        assertEquals(1, page(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void dictionaryGetsTheFaceWithTheTypedShortcutAndEmptyShortcutIsRefused() {
        store().edit().putString("faces", "[\"a\"]").commit();
        RecyclerView custom = page(startMain(), 0);
        FaceGridAdapter adapter = (FaceGridAdapter) custom.getAdapter();
        // The menu listener is built directly around a long-click listener for position 0, without
        // opening the bottom sheet.
        EntryLongClickListener longClick = new EntryLongClickListener(adapter,
                (FaceGridAdapter.FaceViewHolder) custom.findViewHolderForAdapterPosition(0), 0);
        RoboMenuItem item = new RoboMenuItem(app());
        item.setTitle(app().getString(R.string.contextMenuAddToDictionary));
        ContextMenuListener menu = new ContextMenuListener(longClick, store().edit());
        ShadowContentResolver resolver = shadowOf(app().getContentResolver());

        menu.onBottomSheetItemClick(item);
        // An empty shortcut shows the error toast and inserts no dictionary row.
        answer("");
        assertEquals(app().getString(R.string.appErrorNoAssignedShortcut), toast());
        assertEquals(0, resolver.getInsertStatements().size());

        menu.onBottomSheetItemClick(item);
        answer("sc");
        // The insert carries the face as WORD and the typed text as SHORTCUT.
        assertEquals("a", resolver.getInsertStatements().get(0).getContentValues().getAsString(UserDictionary.Words.WORD));
        assertEquals("sc", resolver.getInsertStatements().get(0).getContentValues().getAsString(UserDictionary.Words.SHORTCUT));
    }
}
