package com.evleza.look.of.disapproval

internal class AllDataWipeListener(private val outer: WipeSettingsListener) :
    c.a.a.l.j {
    @Suppress("ApplySharedPref")
    override fun a(dialog: c.a.a.l, action: c.a.a.c_2) {
        // Clears both stores, including faces, recents and devSettingsEnabled. apply() writes
        // asynchronously.
        Prefs.lodPreferences!!.edit().clear().apply()
        Prefs.defaultPreferences!!.edit().clear().apply()
        Utils.showToast(
            outer.owner.requireActivity(),
            "All settings & this apps data wiped! " + outer.owner.getString(R.string.LOD)
        )
        (outer.owner.activity as Refreshable).refresh()
    }

}
