package com.evleza.look.of.disapproval

import androidx.core.content.edit

internal class RecentsWipeListener(private val outer: WipeRecentsListener) : c.a.a.l.j {
    override fun a(dialog: c.a.a.l, action: c.a.a.c_2) {
        Prefs.lodPreferences!!.edit { putString("recent", "[]") }
        Utils.showToast(
            outer.owner.requireActivity(),
            "Recents wiped! " + outer.owner.getString(R.string.LOD)
        )
        // Reposts the notification so its recent actions disappear with the cleared list.
        Notifier(outer.owner.requireActivity()).showNotification()
        (outer.owner.activity as Refreshable).refresh()
    }

}
