/*
 * On click, puts DebugSettingsFragment in the container in place of the current screen and records
 * it on the back stack so Back returns to the settings screen; true marks the click handled.
 */
package com.evleza.look.of.disapproval;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

final class OpenPrefsListener implements Preference.OnPreferenceClickListener {
    
    final Prefs.SettingsFragment owner;
    
    @Override
    public final boolean onPreferenceClick(Preference it) {
        FragmentTransaction transaction = owner.requireFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new Prefs.DebugSettingsFragment());
        transaction.addToBackStack(null);
        transaction.commit();
        return true;
    }
    
    OpenPrefsListener(Prefs.SettingsFragment owner) {
        super();
        this.owner = owner;
    }
}
