/*
 * Hosts the app's settings screen. The activity sends its content-view, menu, title and lifecycle
 * calls through one lazily created AppCompatDelegate and puts SettingsFragment in the container.
 * SettingsFragment fills the shared companion preference handles when it builds its preferences.
 * The face import and export and the dev-settings visibility check read those handles with `!!`,
 * so onCreatePreferences must run before them. A call to refresh() marks the screen as changed, so
 * a later back or Up press returns RESULT_OK with a "result" extra of 1; the nested fragments only
 * retitle the toolbar and attach click listeners.
 */
package com.evleza.look.of.disapproval

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONArray

class Prefs : AppCompatActivity(), Refreshable {
    companion object {
        /**
         * These handles belong to the process, not to one activity, and stay null until
         * SettingsFragment.onCreatePreferences assigns them; any `!!` read made before that throws
         * a NullPointerException.
         */
        var defaultPreferences: SharedPreferences? = null
        var lodPreferences: SharedPreferences? = null
    }

    private var delegate: AppCompatDelegate? = null
    /**
     * Only refresh() sets this, and nothing clears it, so once it is true every later back press
     * records the OK result again.
     */
    private var resultChanged = false

    /**
     * Pops one nested fragment if any is stacked; only when the back stack is empty does it fall
     * through to the default back handling, which finishes the activity.
     */
    private fun popFragmentBackStack() {
        val manager = supportFragmentManager

        if (manager.backStackEntryCount != 0) {
            manager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun refresh() {
        resultChanged = true
    }

    override fun onBackPressed() {
        if (resultChanged) {
            // The result is recorded before popping, so a back press that only closes a nested
            // screen still stores it for when the activity finishes; it reuses the launching
            // intent and adds "result"=1 to its extras.
            val result = intent
            result.putExtras(bundleOf("result" to 1))
            setResult(Activity.RESULT_OK, result)
        }

        popFragmentBackStack()
    }

    override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        getDelegate().addContentView(view, params)
    }

    /**
     * Created on first use with a null callback and then cached, so every override below that
     * forwards to the delegate shares one instance.
     */
    override fun getDelegate(): AppCompatDelegate {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null)
        }

        return delegate!!
    }

    override fun getMenuInflater(): MenuInflater {
        return getDelegate().menuInflater
    }

    override fun invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getDelegate().onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before any layout is set, so it runs before views are
        // inflated.
        Utils.applyTheme(this)
        super.onCreate(savedInstanceState)
        // Goes through the overridden setContentView, so the layout is inflated by the delegate.
        setContentView(R.layout.preferences)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .setTitleTextColor(Color.WHITE)

        getDelegate().installViewFactory()
        getDelegate().onCreate(savedInstanceState)

        // Replaces whatever the container holds on every create, including recreation, and adds
        // nothing to the back stack, so with no nested screen open a back press finishes the
        // activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SettingsFragment())
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        getDelegate().onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow takes the same path as back, so the result handling and
        // nested-screen popping are the same.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostResume() {
        super.onPostResume()
        getDelegate().onPostResume()
    }

    override fun onStop() {
        super.onStop()
        getDelegate().onStop()
    }

    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        getDelegate().setTitle(title)
    }

    override fun setContentView(layoutResID: Int) {
        getDelegate().setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        getDelegate().setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        getDelegate().setContentView(view, params)
    }

    class TranslatorsFragment : PreferenceFragmentCompat() {
        override fun onResume() {
            // Set on each resume because this screen shares the activity's toolbar; the safe call
            // skips the title when the layout has no toolbar view.
            requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = "Translators"
            super.onResume()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            Utils.applyTheme(requireContext())
            super.onCreate(savedInstanceState)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.translators)
        }
    }

    class DebugSettingsFragment : PreferenceFragmentCompat() {
        override fun onResume() {
            requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = "Debug/Developer Settings"
            super.onResume()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            Utils.applyTheme(requireContext())
            super.onCreate(savedInstanceState)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.debug)

            // Each wipe entry gets its own listener built with this fragment; keys missing from
            // the XML are skipped by the safe calls.
            findPreference<Preference>("wipeCustom")?.run {
                onPreferenceClickListener = WipeFacesListener(this@DebugSettingsFragment)
            }

            findPreference<Preference>("wipeRecents")?.run {
                onPreferenceClickListener = WipeRecentsListener(this@DebugSettingsFragment)
            }

            findPreference<Preference>("wipeEverything")?.run {
                onPreferenceClickListener = WipeSettingsListener(this@DebugSettingsFragment)
            }
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        var versionTapCount: Int = 0
        /**
         * Assigned in onCreatePreferences before updateDevSettingsVisibility runs; calling that
         * method earlier throws UninitializedPropertyAccessException.
         */
        lateinit var devSettings: Preference

        /**
         * Returns the document's whole text, or null on any failure. That includes a null uri,
         * which fails at `!!` and is caught. importFaces turns null into the "nothing imported"
         * toast.
         */
        private fun readTextFromUri(uri: Uri?): String? {
            try {
                val stream =
                    requireActivity().contentResolver.openInputStream(uri!!)!!

                return stream.bufferedReader().use {
                    it.readText()
                }
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Writes the stored "faces" string (or "[]" when the key is absent) as UTF-8 bytes into
         * the chosen document opened in "w" mode. I/O failures show a toast and return false,
         * while other exceptions, such as a null uri, are rethrown to the caller.
         */
        private fun exportFaces(uri: Uri?): Boolean {
            try {
                requireActivity().contentResolver.openFileDescriptor(uri!!, "w")!!.use {
                    FileOutputStream(it.fileDescriptor).use { out ->
                        out.write(
                            (lodPreferences!!.getString("faces", "[]")!!).toByteArray()
                        )
                    }
                }
                return true
            } catch (e: Exception) {
                if (e is IOException || e is FileNotFoundException) {
                    Utils.showToast(
                        requireContext(),
                        getString(R.string.settingsExportReallyMessedUp),
                        true
                    )
                    return false
                } else {
                    throw e
                }
            }
        }

        /**
         * The parsed array replaces the stored faces wholesale instead of merging with them.
         */
        private fun importFaces(json: String?) {
            if (json == null) {
                Utils.showToast(
                    requireContext(),
                    getString(R.string.settingsNothingImported),
                    true
                )
                return
            }

            try {
                // Parsing happens before any write, so invalid JSON throws here, lands in the
                // catch toast and leaves the stored faces untouched.
                val array = JSONArray(json)

                val ed = lodPreferences!!.edit()

                // Stored as the array's own toString, so formatting from the file is normalized.
                // An empty array is still written, overwriting existing faces, before the count
                // check shows "nothing imported".
                ed.putString("faces", array.toString())
                ed.apply()

                // For example, the text ["a","b"] gives a count of 2, which shows the success
                // toast with 2 and enables export.
                val count = array.length()

                if (count > 0) {
                    Utils.showToast(
                        requireContext(),
                        getString(R.string.settingsSuccessfulImport, count),
                        true
                    )

                    // Export is enabled here but never disabled when an empty array is imported.
                    findPreference<Preference>("export_faces")?.isEnabled = true
                } else {
                    Utils.showToast(
                        requireContext(),
                        getString(R.string.settingsNothingImported),
                        true
                    )
                }
            } catch (e: Exception) {
                Utils.showToast(
                    requireContext(),
                    getString(R.string.settingsImportReallyMessedUp),
                    true
                )
            }
        }

        override fun onResume() {
            requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title =
                getString(R.string.settingsMenuSettings)

            super.onResume()
        }

        override fun onActivityResult(reqId: Int, resultCode: Int, data: Intent?) {
            // Cancelled picks and results without an intent are ignored.
            if (resultCode != Activity.RESULT_OK || data == null) return

            when (reqId) {
                // Request code 41 routes to import and 42 to export; any other code is ignored.
                41 -> importFaces(readTextFromUri(data.data))
                42 -> {
                    // Shown only when exportFaces wrote the document.
                    if (exportFaces(data.data)) Utils.showToast(
                        requireContext(),
                        getString(R.string.settingsSuccessfulExport),
                        true
                    )
                }
            }
        }

        fun updateDevSettingsVisibility() {
            // A missing flag counts as false. The entry is only ever removed, never added back, so
            // turning the flag on later does not show it again in this fragment instance.
            val settingsEnabled = lodPreferences!!.getBoolean("devSettingsEnabled", false)

            if (!settingsEnabled) {
                findPreference<PreferenceGroup>("about")?.removePreference(devSettings)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            Utils.applyTheme(requireContext())
            super.onCreate(savedInstanceState)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.prefs)
            // Both shared handles are assigned here, before any listener or helper that reads them
            // through `!!` can run.
            defaultPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())

            // A private named file that holds the stored faces and the devSettingsEnabled flag.
            lodPreferences = requireActivity().getSharedPreferences(
                "LODActivity",
                Context.MODE_PRIVATE
            )

            // The `!!` means the prefs XML must define "devSettings", unlike the other keys, which
            // are optional through safe calls.
            devSettings = findPreference<Preference>("devSettings")!!.also {
                it.onPreferenceClickListener = OpenPrefsListener(this)
            }

            // Runs after devSettings is assigned and lodPreferences is loaded, because it needs
            // both.
            updateDevSettingsVisibility()

            // The same callback (or a sub-class) can be added
            // to multiple preference elements, which means you can do it like this.
            RefreshClickListener(this).also { r ->
                findPreference<Preference>("use_light_theme")?.onPreferenceClickListener = r
                // All five entries share the single listener instance created above.
                findPreference<Preference>("pref_dark_transparent")?.onPreferenceClickListener = r
                findPreference<Preference>("use_grid")?.onPreferenceClickListener = r
                findPreference<Preference>("useMarquee")?.onPreferenceClickListener = r
                findPreference<Preference>("pref_turn_off_ads")?.onPreferenceClickListener = r
            }

            findPreference<Preference>("appTranslators")?.run {
                // Each listener below is built with this fragment; what a click does is decided
                // inside the listener class.
                onPreferenceClickListener = OpenNestedFragmentClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("appPolicy")?.run {
                onPreferenceClickListener = PrivacyPolicyClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("appLicenses")?.run {
                onPreferenceClickListener = LicensesClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("appFeedback")?.run {
                onPreferenceClickListener = FeedbackEmailClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("appVersion")?.run {
                title = "v2019.08.08.1"
                onPreferenceClickListener = DevSettingsClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("pref_start_notif")?.run {
                onPreferenceClickListener = ToggleNotificationClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("pref_start_notif_bubble")?.run {
                onPreferenceClickListener = ShowDialogClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("rating")?.run {
                onPreferenceClickListener = RatingClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("appCredit")?.run {
                onPreferenceClickListener = AppCreditClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("export_faces")?.run {
                // Enabled only when the stored string differs exactly from "[]". An absent key
                // defaults to "[]" and stays disabled, but a stored "[ ]" would count as content.
                isEnabled = lodPreferences!!.getString("faces", "[]") != "[]"
                onPreferenceClickListener = ExportFacesClickListener(this@SettingsFragment)
            }

            findPreference<Preference>("import_faces")?.run {
                // Import starts from this click, and its document comes back through
                // onActivityResult under request code 41.
                onPreferenceClickListener = OpenDocumentClickListener(this@SettingsFragment)
            }
        }
    }
}
