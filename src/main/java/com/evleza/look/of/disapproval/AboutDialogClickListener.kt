/*
 * Preference click listeners that open a one-button dialog. The base class titles the dialog with
 * the clicked preference's own title and fills it with a string resource resolved through the
 * owning settings fragment. The three subclasses only fix which resource is shown.
 */
package com.evleza.look.of.disapproval

import androidx.preference.Preference
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Shows a dialog with the clicked preference's title and the given text.
 */
internal open class AboutDialogClickListener(
    private val owner: Prefs.SettingsFragment,
    private val content: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        MaterialDialog.Builder(owner.requireContext())
            .title(preference!!.title)
            .content(owner.getString(content))
            .positiveText(owner.getString(R.string.appOk))
            .show()
        // Returning true marks the click as handled.
        return true
    }
}

internal class PrivacyPolicyClickListener(owner: Prefs.SettingsFragment) :
    AboutDialogClickListener(owner, R.string.appPolicyText)

internal class LicensesClickListener(owner: Prefs.SettingsFragment) :
    AboutDialogClickListener(owner, R.string.appLicensesText)

internal class AppCreditClickListener(owner: Prefs.SettingsFragment) :
    AboutDialogClickListener(owner, R.string.appCreditText)
