package com.evleza.look.of.disapproval

import androidx.preference.Preference

internal class OpenNestedFragmentClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    /**
     * Opens the translators page on the back stack, so back returns to the settings.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        owner.requireFragmentManager().beginTransaction()
            .replace(R.id.container, Prefs.TranslatorsFragment())
            .addToBackStack(null)
            .commit()
        return true
    }
}
