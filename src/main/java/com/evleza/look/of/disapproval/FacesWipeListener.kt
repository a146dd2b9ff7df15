/*
 * Resets the stored faces to an empty JSON array when the confirm button is pressed, toasts, and
 * asks the host activity, which must implement Refreshable, to refresh; recents and other settings
 * are left alone.
 */
package com.evleza.look.of.disapproval

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import androidx.core.content.edit

internal class FacesWipeListener(private val outer: WipeFacesListener) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // Writing "[]" keeps the value a valid JSON array, the same form readers fall back to when
        // the key is absent.
        Prefs.lodPreferences!!.edit {
            putString(
                "faces",
                "[]"
            )
        }
        Utils.showToast(
            outer.owner.requireContext(),
            "Faces wiped! " + outer.owner.getString(R.string.LOD)
        )
        (outer.owner.activity as Refreshable).refresh()
    }

}
