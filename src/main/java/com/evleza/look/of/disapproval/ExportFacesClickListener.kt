/*
 * Asks the system document picker to create a new plain-text document. The chosen location comes
 * back through the settings fragment's result handling, and the click counts as handled.
 */
package com.evleza.look.of.disapproval

import android.content.Intent
import androidx.preference.Preference

internal class ExportFacesClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/plain"
        // The created document comes back to the fragment under request code 42.
        owner.startActivityForResult(intent, 42)
        return true
    }
}
