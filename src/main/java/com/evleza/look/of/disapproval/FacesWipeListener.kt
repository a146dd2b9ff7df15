package com.evleza.look.of.disapproval

import androidx.core.content.edit

internal class FacesWipeListener(private val outer: WipeFacesListener) : c.a.a.l.j {
    override fun a(dialog: c.a.a.l, action: c.a.a.c_2) {
        // Stores an empty JSON array rather than removing the key, so readers still parse a valid
        // list.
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
