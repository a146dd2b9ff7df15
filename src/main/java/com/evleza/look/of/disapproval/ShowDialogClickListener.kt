package com.evleza.look.of.disapproval

import androidx.preference.Preference

internal class ShowDialogClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    /**
     * Reposts the notification, so the changed setting shows.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        Notifier(owner.requireContext()).showNotification()
        return true
    }
}
