/*
 * Preference click handler that only asks the host activity, which must implement Refreshable, to
 * refresh, then consumes the click.
 */
package com.evleza.look.of.disapproval

import androidx.preference.Preference

internal class RefreshClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        (owner.activity as Refreshable).refresh()
        return true
    }

}
