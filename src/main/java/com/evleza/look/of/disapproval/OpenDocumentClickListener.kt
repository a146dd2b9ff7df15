/*
 * Opens the system picker for a plain-text document, with the result going to the owning
 * SettingsFragment under request code 41, then refreshes the host activity.
 */
package com.evleza.look.of.disapproval

import android.content.Intent
import androidx.preference.Preference

internal class OpenDocumentClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/plain"
        // The refresh below runs right after the picker launches, before any file is chosen; the
        // result arrives later through the fragment.
        owner.startActivityForResult(
            intent,
            41
        )
        (owner.activity as Refreshable).refresh()
        return true
    }
}
