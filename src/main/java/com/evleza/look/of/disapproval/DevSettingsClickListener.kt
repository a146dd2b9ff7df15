/*
 * Counts taps on a settings preference and, on every fifth tap, flips the stored
 * devSettingsEnabled flag, announces the new state and shows or hides the developer settings entry
 * through the owning SettingsFragment.
 */
package com.evleza.look.of.disapproval

import androidx.core.content.edit
import androidx.preference.Preference
import androidx.preference.PreferenceGroup

internal class DevSettingsClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        // The counter lives on the fragment, so it survives between clicks; taps 5, 10, 15 each
        // toggle, and the other taps only return true.
        owner.versionTapCount ++
        if(owner.versionTapCount % 5 == 0) {
            // A missing flag reads as false, so the first fifth tap enables.
            val next = !Prefs.lodPreferences!!.getBoolean(
                "devSettingsEnabled",
                false
            )
            Prefs.lodPreferences!!.edit {
                putBoolean(
                    "devSettingsEnabled",
                    next
                )
            }
            Utils.showToast(
                owner.requireContext(),
                (if (next) "Enabled" else "Disabled") + " Developer Settings"
            )
            // Enabling inserts devSettings into the "about" group directly. Disabling defers to
            // updateDevSettingsVisibility.
            if (next) {
                // The cast throws if the screen has no "about" group.
                val about = owner.findPreference<PreferenceGroup>(
                    "about"
                ) as PreferenceGroup
                about.addPreference(owner.devSettings)
            } else {
                owner.updateDevSettingsVisibility()
            }
        }
        return true
    }
}
