/*
 * Robolectric tests that drive the settings screen (Prefs) by clicking preferences on whatever
 * fragment currently sits in R.id.container, then check the resulting toasts, dialogs, started
 * intents, stored values and themes. Two stores are read through App's static helpers: settings()
 * holds the preference values, and store() holds faces, recents and the developer flag. Where the
 * screen's first state depends on stored data, such as the export entry being enabled or the
 * developer entry being shown, the test writes the store before startPrefs builds the activity.
 * Pickers are answered by handing a temp file's Uri back with RESULT_OK.
 */
package com.evleza.look.of.disapproval;

import static com.evleza.look.of.disapproval.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Prefs startPrefs() {
        // setup() takes the activity through create, start and resume, so the settings fragment is
        // already attached when the caller looks it up.
        return Robolectric.buildActivity(Prefs.class).setup().get();
    }

    private static PreferenceFragmentCompat shown(Prefs prefs) {
        // Looked up again on every call rather than cached, because opening a nested screen or
        // pressing back replaces the fragment in the container.
        return (PreferenceFragmentCompat) prefs.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void click(Prefs prefs, String key) {
        // findPreference returns null for an unknown or hidden key, so a wrong key fails here with
        // a NullPointerException. Each click is followed by idle() before the caller asserts on
        // its effects.
        shown(prefs).findPreference(key).performClick();
        idle();
    }

    /** Clicks the entry, then hands the picked document back as the picker would. */
    private static void pickDocument(Prefs prefs, String key, String action, File document) {
        click(prefs, key);
        // Taking the next started-for-result intent and checking its action makes the test fail if
        // the entry opens anything other than the expected document picker.
        ShadowActivity.IntentForResult picker = shadowOf(prefs).getNextStartedActivityForResult();
        assertEquals(action, picker.intent.getAction());
        // The request intent itself is passed back, so Robolectric delivers the result under the
        // same request code the screen used.
        shadowOf(prefs).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        idle();
    }

    private static File document(String text) throws Exception {
        // Each call creates a new temp file, so one test can use several documents without them
        // overwriting each other.
        File file = File.createTempFile("faces", ".json");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void changedSettingIsReportedAndTheMainScreenAppliesItsTheme() {
        ActivityController<LODActivity> main = Robolectric.buildActivity(LODActivity.class).setup();
        ((NavigationView) main.get().findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.prefs, 0);
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        // The main screen expects the settings result under request code 1, and the result is
        // handed back later under that intent.
        assertEquals(1, started.requestCode);

        Prefs prefs = Robolectric.buildActivity(Prefs.class, started.intent).setup().get();
        click(prefs, "use_light_theme");
        // Changing a setting and then leaving must set RESULT_OK, which tells the main screen to
        // re-read its theme.
        prefs.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(prefs).getResultCode());
        assertTrue(settings().getBoolean("use_light_theme", false));

        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(prefs).getResultIntent());
        idle();
        assertEquals(R.style.Light, main.get().getThemeResId());
    }

    @Test
    public void exportWritesTheFacesReportsAFailedWriteAndIsOfferedOnlyWithFaces() throws Exception {
        // Until this test stores faces, the export entry is disabled.
        assertFalse(shown(startPrefs()).findPreference("export_faces").isEnabled());

        // commit() rather than apply() makes the write finish before the next Prefs is built and
        // decides whether export is enabled.
        store().edit().putString("faces", "[\"a\",\"b\"]").commit();
        Prefs prefs = startPrefs();
        assertTrue(shown(prefs).findPreference("export_faces").isEnabled());
        // An empty file that the export overwrites with the stored JSON exactly as stored.
        File document = document("");
        pickDocument(prefs, "export_faces", Intent.ACTION_CREATE_DOCUMENT, document);
        assertEquals("[\"a\",\"b\"]", new String(Files.readAllBytes(document.toPath()), StandardCharsets.UTF_8));
        assertEquals(prefs.getString(R.string.settingsSuccessfulExport), toast());

        // A parent folder that does not exist makes the write fail, which must give the failure
        // toast rather than throw.
        pickDocument(prefs, "export_faces", Intent.ACTION_CREATE_DOCUMENT, new File(document.getParentFile(), "missing/faces.json"));
        assertEquals(prefs.getString(R.string.settingsExportReallyMessedUp), toast());
    }

    @Test
    public void importReplacesTheFacesAndRefusesInvalidOrEmptyLists() throws Exception {
        store().edit().putString("faces", "[\"old\"]").commit();
        Prefs prefs = startPrefs();
        // Unparsable text gives the failure toast and must leave the stored list "[\"old\"]"
        // untouched.
        pickDocument(prefs, "import_faces", Intent.ACTION_OPEN_DOCUMENT, document("not json"));
        assertEquals(prefs.getString(R.string.settingsImportReallyMessedUp), toast());
        assertEquals("[\"old\"]", store().getString("faces", null));

        pickDocument(prefs, "import_faces", Intent.ACTION_OPEN_DOCUMENT, document("[\"x\",\"y\"]"));
        // The success message is formatted with the number of imported faces, which is 2 for
        // ["x","y"].
        assertEquals(prefs.getString(R.string.settingsSuccessfulImport, 2), toast());
        assertEquals("[\"x\",\"y\"]", store().getString("faces", null));

        // A valid but empty array is refused with its own message instead of a success toast with
        // a count of 0.
        pickDocument(prefs, "import_faces", Intent.ACTION_OPEN_DOCUMENT, document("[]"));
        assertEquals(prefs.getString(R.string.settingsNothingImported), toast());
    }

    @Test
    public void translatorsOpenNestedAndBackReturns() {
        Prefs prefs = startPrefs();
        click(prefs, "appTranslators");
        // The translators entry opens a nested fragment in the same container, and its first row
        // is titled "English".
        assertTrue(shown(prefs) instanceof Prefs.TranslatorsFragment);
        assertEquals("English", shown(prefs).getPreferenceScreen().getPreference(0).getTitle().toString());
        // Back first pops the nested screen, so the activity stays open and the main settings
        // fragment returns.
        prefs.onBackPressed();
        idle();
        assertTrue(shown(prefs) instanceof Prefs.SettingsFragment);
        assertFalse(prefs.isFinishing());
    }

    @Test
    public void aboutEntriesOpenWhatTheirNamesSay() {
        Prefs prefs = startPrefs();
        // Each row pairs a preference key with the title its dialog must show, and each dialog
        // must also have non-empty content.
        String[][] dialogs = {{"appPolicy", "Privacy policy"}, {"appLicenses", "Licenses"}, {"appCredit", "Credits"}};
        for (String[] entry : dialogs) {
            click(prefs, entry[0]);
            assertEquals(entry[1], dialog().getTitleView().getText().toString());
            assertFalse(dialog().getContentView().getText().toString().isEmpty());
        }

        click(prefs, "appFeedback");
        Intent mail = shadowOf(prefs).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The mail subject is the app name followed by the version name, and the version entry
        // shows the same name with a "v" prefix.
        assertEquals("Look of Disapproval 2019.08.08.1", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(prefs, "rating");
        Intent rating = shadowOf(prefs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals("market://details?id=com.evleza.look.of.disapproval", rating.getDataString());

        assertEquals("v2019.08.08.1", shown(prefs).findPreference("appVersion").getTitle().toString());
    }

    @Test
    public void fifthVersionTapTogglesTheDeveloperEntry() {
        Prefs prefs = startPrefs();
        assertNull(shown(prefs).findPreference("devSettings"));
        // Taps one to four change nothing; the fifth shows the developer entry and toasts.
        for (int i = 0; i < 4; i++) click(prefs, "appVersion");
        assertNull(shown(prefs).findPreference("devSettings"));
        click(prefs, "appVersion");
        assertNotNull(shown(prefs).findPreference("devSettings"));
        assertEquals("Enabled Developer Settings", toast());

        // Five more taps hide the entry again. Reading the flag with a default of true means the
        // test only passes if the key was stored as false, not merely removed.
        for (int i = 0; i < 5; i++) click(prefs, "appVersion");
        assertNull(shown(prefs).findPreference("devSettings"));
        assertFalse(store().getBoolean("devSettingsEnabled", true));
    }

    @Test
    public void debugWipesAskThenClearToastAndMarkTheResult() {
        // The flag is set before the screen is built, because the developer entry is only present
        // when the screen starts with the flag on.
        store().edit().putBoolean("devSettingsEnabled", true).commit();
        Prefs prefs = startPrefs();
        click(prefs, "devSettings");
        assertTrue(shown(prefs) instanceof Prefs.DebugSettingsFragment);

        store().edit().putString("faces", "[\"a\"]").putString("recent", "[\"a\"]").commit();
        settings().edit().putBoolean("use_grid", true).commit();
        click(prefs, "wipeCustom");
        // The negative button cancels, so the stored faces must stay as they were.
        dialog().getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).performClick();
        assertEquals("[\"a\"]", store().getString("faces", null));

        click(prefs, "wipeCustom");
        // After the wipe is confirmed with answer(null), the faces list becomes the empty array
        // "[]" rather than being removed.
        answer(null);
        assertEquals("[]", store().getString("faces", null));
        assertEquals("Faces wiped! ಠ_ಠ", toast());

        click(prefs, "wipeRecents");
        answer(null);
        assertEquals("[]", store().getString("recent", null));

        click(prefs, "wipeEverything");
        answer(null);
        // Wiping everything removes the keys from both stores, unlike the single wipes, which
        // store "[]".
        assertFalse(store().contains("faces"));
        assertFalse(settings().contains("use_grid"));

        prefs.onBackPressed();
        // A debug wipe also marks the result RESULT_OK, so the caller reloads its state.
        assertEquals(Activity.RESULT_OK, shadowOf(prefs).getResultCode());
    }

    @Test
    public void themeFollowsLightThenBlackTransparentSettings() {
        // Each case is a (light, transparent) pair. Light wins whatever the transparent flag says,
        // so (true, true) gives Light, and transparent only matters on dark: (false, true) gives
        // BlackTheme.
        String[][] cases = {{"false", "false"}, {"false", "true"}, {"true", "true"}};
        int[] expected = {R.style.Dark, R.style.BlackTheme, R.style.Light};
        for (int i = 0; i < cases.length; i++) {
            settings().edit().putBoolean("use_light_theme", Boolean.parseBoolean(cases[i][0]))
                    .putBoolean("pref_dark_transparent", Boolean.parseBoolean(cases[i][1])).commit();
            // create() alone is enough, because the theme is already applied by the time the
            // activity is created.
            Activity activity = Robolectric.buildActivity(BubbleActivity.class).create().get();
            assertEquals(expected[i], activity.getThemeResId());
        }
    }
}
