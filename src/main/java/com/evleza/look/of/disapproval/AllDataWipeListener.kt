/*
 * Clears both preference stores when the wipe dialog's button is pressed, toasts the result, then
 * has the hosting activity refresh so it shows the emptied settings.
 */
package com.evleza.look.of.disapproval

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class AllDataWipeListener(private val outer: WipeSettingsListener) :
    MaterialDialog.SingleButtonCallback {
    @Suppress("ApplySharedPref")
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // Clearing lodPreferences also drops the stored faces and recents kept there, not just
        // settings; the later cast requires the host activity to implement Refreshable.
        Prefs.lodPreferences!!.edit().clear().apply()
        Prefs.defaultPreferences!!.edit().clear().apply()
        Utils.showToast(
            outer.owner.requireActivity(),
            "All settings & this apps data wiped! " + outer.owner.getString(R.string.LOD)
        )
        (outer.owner.activity as Refreshable).refresh()
    }

}
