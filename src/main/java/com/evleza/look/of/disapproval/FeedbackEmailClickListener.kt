package com.evleza.look.of.disapproval

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference

internal class FeedbackEmailClickListener(private val owner: Prefs.SettingsFragment) :
    Preference.OnPreferenceClickListener {
    /**
     * Opens a mail app with the app name and version as subject; the user picks the address.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val context = owner.requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + version)
        owner.startActivity(intent)
        return true
    }
}
