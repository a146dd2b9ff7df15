/*
 * Opens the app's own store listing, built from its package name as a market: URI with
 * ACTION_VIEW, and marks the click handled.
 */
package com.evleza.look.of.disapproval

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference

internal class RatingClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val uri = Uri.parse("market://details?id=" + owner.requireContext().packageName)
        owner.startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
    }
}
