package com.evleza.look.of.disapproval;

import androidx.preference.Preference;

/**
 * Shows an OK/Cancel confirmation dialog; WipeRecentsCallback receives the answer. Returns false,
 * so the click counts as unhandled.
 */
final class WipeRecentsListener implements Preference.OnPreferenceClickListener {
    
    final Prefs.DebugSettingsFragment owner;
    
    @Override
    public final boolean onPreferenceClick(Preference it) {
        c.a.a.l.a_2 builder = new c.a.a.l.a_2(owner.ga());
        builder.d("Wipe Notification Recents");
        builder.a("Are you sure?");
        builder.a(c.a.a.g.CENTER);
        builder.c(owner.a(R.string.appOk));
        builder.b(owner.a(R.string.appCancel));
        builder.a(new WipeRecentsCallback(this));
        builder.c();
        return false;
    }
    
    WipeRecentsListener(Prefs.DebugSettingsFragment owner) {
        super();
        this.owner = owner;
    }
}
