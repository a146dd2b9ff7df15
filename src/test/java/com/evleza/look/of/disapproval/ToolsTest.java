/*
 * Robolectric tests of the text tools opened from the main screen's drawer: the mock fragment's
 * random re-casing and the zalgo fragment's combining-mark generator. Results are checked by
 * stripping combining marks and comparing with the plain text, and by comparing the field with the
 * clipboard. The later tests call ZalgoTextGenerator and ZalgoLevel directly to check mark
 * stripping, surrogate pairs and the ranges each level draws counts from.
 */
package com.evleza.look.of.disapproval;

import static com.evleza.look.of.disapproval.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * The zalgo button's label starts with this sign when the chosen options would produce heavy
     * output.
     */
    private static final String WARNING = "⚠️";

    private static Fragment openFromDrawer(int item, String tag) {
        LODActivity activity = startMain();
        ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(item, 0);
        idle();
        // The tool opens as a fragment found by its tag, after idle() has let the drawer action
        // run.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String marksRemoved(String text) {
        // Removes U+0300 to U+036F and U+0489. If the result equals the input word, the generator
        // only added marks and changed no base characters.
        return text.replaceAll("[\\u0300-\\u036F\\u0489]", "");
    }

    @Test
    public void mockShowsTitleInRandomCaseAndCopiesReCasedText() {
        MockFragment mock = (MockFragment) openFromDrawer(R.id.mock, "mock_dialog_fragment");
        // The title is compared ignoring case because its casing is random.
        assertTrue("Mock text".equalsIgnoreCase(((TextView) mock.findCachedView(R.id.mock_title)).getText().toString()));

        mock.findCachedView(R.id.mock_button).performClick();
        // With an empty field, the button copies nothing to the clipboard.
        assertFalse(((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());

        EditText text = (EditText) mock.findCachedView(R.id.mock_text);
        text.setText("disapproval");
        mock.findCachedView(R.id.mock_button).performClick();
        // The text is re-cased in place, so its letters are unchanged apart from case, and the
        // re-cased text is what gets copied.
        assertTrue("disapproval".equalsIgnoreCase(text.getText().toString()));
        assertEquals(text.getText().toString(), clipboard());
    }

    @Test
    public void zalgoDrawsBoxesWritesAndCopiesMarkedTextAndLongPressPicksAnotherLevel() {
        ZalgoFragment zalgo = (ZalgoFragment) openFromDrawer(R.id.zalgo, "zalgo_dialog_fragment");
        CheckBox up = (CheckBox) zalgo.findCachedView(R.id.checkBoxUp);
        CheckBox mid = (CheckBox) zalgo.findCachedView(R.id.checkBoxMid);
        CheckBox down = (CheckBox) zalgo.findCachedView(R.id.checkBoxDown);
        // At least one mark group starts checked.
        assertTrue(up.isChecked() || mid.isChecked() || down.isChecked());

        EditText text = (EditText) zalgo.findCachedView(R.id.zalgo_text);
        text.setText("hello");
        up.setChecked(true);
        ((SeekBar) zalgo.findCachedView(R.id.zalgoSeekBar)).setProgress(2);
        zalgo.findCachedView(R.id.zalgo_button).performClick();
        assertEquals("hello", marksRemoved(text.getText().toString()));
        // "hello" plus at least one mark is longer than 5 characters, which proves marks were
        // added.
        assertTrue(text.getText().length() > "hello".length());
        assertEquals(text.getText().toString(), clipboard());

        zalgo.findCachedView(R.id.zalgo_button).performLongClick();
        // A long press switches to a level other than 2 and copies new marked text whose base is
        // still "hello".
        assertNotEquals(2, ((SeekBar) zalgo.findCachedView(R.id.zalgoSeekBar)).getProgress());
        assertTrue(up.isChecked() || mid.isChecked() || down.isChecked());
        assertEquals("hello", marksRemoved(clipboard()));
    }

    @Test
    public void zalgoButtonWarnsOnAllBoxesMaxLevelOrLongText() {
        ZalgoFragment zalgo = (ZalgoFragment) openFromDrawer(R.id.zalgo, "zalgo_dialog_fragment");
        TextView button = (TextView) zalgo.findCachedView(R.id.zalgo_button);
        SeekBar level = (SeekBar) zalgo.findCachedView(R.id.zalgoSeekBar);
        ((CheckBox) zalgo.findCachedView(R.id.checkBoxMid)).setChecked(true);
        ((CheckBox) zalgo.findCachedView(R.id.checkBoxDown)).setChecked(true);
        ((CheckBox) zalgo.findCachedView(R.id.checkBoxUp)).setChecked(false);
        level.setProgress(1);
        // The seek bar change is followed by an explicit label update, whereas the checkbox
        // changes below update the label without one.
        ZalgoFragment.updateButtonText(zalgo);
        // Two groups, level 1 and short text give the plain label.
        assertEquals(zalgo.getString(R.string.appZalgoButton), button.getText().toString());

        ((CheckBox) zalgo.findCachedView(R.id.checkBoxUp)).setChecked(true);
        // Checking all three groups is enough on its own to warn, and unchecking one clears the
        // warning.
        assertTrue(button.getText().toString().startsWith(WARNING));
        ((CheckBox) zalgo.findCachedView(R.id.checkBoxUp)).setChecked(false);
        assertFalse(button.getText().toString().startsWith(WARNING));

        level.setProgress(2);
        ZalgoFragment.updateButtonText(zalgo);
        // Level 2, the highest of the three levels, warns even with only two groups checked.
        assertTrue(button.getText().toString().startsWith(WARNING));

        level.setProgress(0);
        ((EditText) zalgo.findCachedView(R.id.zalgo_text)).setText(new String(new char[257]).replace('\0', 'x'));
        ZalgoFragment.updateButtonText(zalgo);
        assertTrue(button.getText().toString().startsWith(WARNING));
    }

    @Test
    public void zalgoStripsOldMarksKeepsSurrogatePairsAndDisabledGroupsLeaveTextAsIs() {
        String once = new ZalgoTextGenerator(true, true, true, ZalgoLevel.MAX).zalgify("abc");
        // Feeding already marked text through a down-only generator must drop the earlier marks.
        // The regex then allows only marks in U+0316 to U+035A after each base character.
        String twice = new ZalgoTextGenerator(false, false, true, ZalgoLevel.MAX).zalgify(once);
        assertEquals("abc", marksRemoved(twice));
        assertTrue(twice.matches("(.[\\u0316-\\u035A]*)+"));
        // With every group off, the old marks are still stripped, so the plain "abc" comes back.
        assertEquals("abc", new ZalgoTextGenerator(false, false, false, ZalgoLevel.MAX).zalgify(once));

        String emoji = new ZalgoTextGenerator(true, false, false, ZalgoLevel.MAX).zalgify("\uD83D\uDE00");
        // The emoji's two chars stay together at the start, and marks follow the whole pair rather
        // than splitting it.
        assertTrue(emoji.startsWith("\uD83D\uDE00") && emoji.length() > 2);
    }

    @Test
    public void zalgoLevelsDrawCountsInTheirRanges() {
        // Per level ordinal: lowest up/down count, highest up/down count, lowest mid, highest mid.
        // For ordinal 2, up and down span 3 to 19 and mid spans 0 to 8.
        int[][] ranges = {{0, 8, 0, 2}, {1, 9, 0, 3}, {3, 19, 0, 8}};
        for (ZalgoLevel level : ZalgoLevel.values()) {
            int[] range = ranges[level.ordinal()];
            int lowest = Integer.MAX_VALUE, highest = Integer.MIN_VALUE, highestMid = 0;
            // 3000 draws are expected to hit both ends of each range, so the exact extremes can be
            // asserted.
            for (int i = 0; i < 3000; i++) {
                ZalgoNum counts = level.randomParams();
                lowest = Math.min(lowest, Math.min(counts.getUp(), counts.getDown()));
                highest = Math.max(highest, Math.max(counts.getUp(), counts.getDown()));
                highestMid = Math.max(highestMid, counts.getMid());
                assertTrue(counts.getMid() >= range[2]);
            }
            assertEquals(level + " lowest", range[0], lowest);
            assertEquals(level + " highest", range[1], highest);
            assertEquals(level + " highest mid", range[3], highestMid);
        }
    }
}
