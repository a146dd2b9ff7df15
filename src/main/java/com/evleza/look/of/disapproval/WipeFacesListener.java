/*
 * Puts the custom-faces wipe behind a confirmation step: the click itself wipes nothing, and only
 * OK hands control to FacesWipeListener, which is given this listener. Cancel or dismissing the
 * dialog runs no code here.
 */
package com.evleza.look.of.disapproval;

import androidx.preference.Preference;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shows an OK/Cancel confirmation dialog; FacesWipeListener receives the answer. Returns false, so
 * the click counts as unhandled.
 */
final class WipeFacesListener implements Preference.OnPreferenceClickListener {
    
    final Prefs.DebugSettingsFragment owner;
    
    @Override
    public final boolean onPreferenceClick(Preference it) {
        // requireContext throws if the fragment is detached, so this must run while the preference
        // screen is shown.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(owner.requireContext());
        builder.title("Wipe Custom Faces");
        builder.content(owner.getString(R.string.appSure));
        builder.contentGravity(GravityEnum.CENTER);
        builder.positiveText(owner.getString(R.string.appOk));
        builder.negativeText(owner.getString(R.string.appCancel));
        builder.onPositive(new FacesWipeListener(this));
        builder.show();
        return false;
    }
    
    WipeFacesListener(Prefs.DebugSettingsFragment owner) {
        super();
        this.owner = owner;
    }
}
