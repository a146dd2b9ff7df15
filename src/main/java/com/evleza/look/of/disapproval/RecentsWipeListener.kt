/*
 * Empties the stored recents, toasts, reposts the notification so its recent-face actions
 * disappear, and refreshes the host activity.
 */
package com.evleza.look.of.disapproval

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import androidx.core.content.edit

internal class RecentsWipeListener(private val outer: WipeRecentsListener) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        Prefs.lodPreferences!!.edit { putString("recent", "[]") }
        Utils.showToast(
            outer.owner.requireActivity(),
            "Recents wiped! " + outer.owner.getString(R.string.LOD)
        )
        // A new Notifier rebuilds from the now empty "recent" array; if the start-notification
        // setting is off, nothing is posted.
        Notifier(outer.owner.requireActivity()).showNotification()
        (outer.owner.activity as Refreshable).refresh()
    }

}
