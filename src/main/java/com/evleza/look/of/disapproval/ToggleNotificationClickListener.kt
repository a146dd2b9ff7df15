package com.evleza.look.of.disapproval

import androidx.preference.Preference
import androidx.preference.TwoStatePreference

internal class ToggleNotificationClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    /**
     * The switch is already stored when this runs: on posts the notification, off cancels it.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val notifier = Notifier(owner.requireContext())
        if ((preference as TwoStatePreference).isChecked) notifier.showNotification()
        else notifier.cancelAll()
        return true
    }
}
