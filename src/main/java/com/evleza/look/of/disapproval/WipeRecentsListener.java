/*
 * Puts the notification-recents wipe behind a confirmation step: the click itself wipes nothing,
 * and only OK hands control to RecentsWipeListener, which is given this listener. Cancel or
 * dismissing the dialog runs no code here.
 */
package com.evleza.look.of.disapproval;

import androidx.preference.Preference;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shows an OK/Cancel confirmation dialog; RecentsWipeListener receives the answer. Returns false,
 * so the click counts as unhandled.
 */
final class WipeRecentsListener implements Preference.OnPreferenceClickListener {
    
    final Prefs.DebugSettingsFragment owner;
    
    @Override
    public final boolean onPreferenceClick(Preference it) {
        // requireContext throws if the fragment is detached, so this must run while the preference
        // screen is shown.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(owner.requireContext());
        builder.title("Wipe Notification Recents");
        builder.content("Are you sure?");
        builder.contentGravity(GravityEnum.CENTER);
        builder.positiveText(owner.getString(R.string.appOk));
        builder.negativeText(owner.getString(R.string.appCancel));
        builder.onPositive(new RecentsWipeListener(this));
        builder.show();
        return false;
    }
    
    WipeRecentsListener(Prefs.DebugSettingsFragment owner) {
        super();
        this.owner = owner;
    }
}
