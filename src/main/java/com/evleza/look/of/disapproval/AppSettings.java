/*
 * Reads the app's on/off preferences as booleans through one shared, stateless instance, looking
 * each key up in the default SharedPreferences of the Context the caller passes. Two flags depend
 * on another one: dark transparency counts only under the dark theme, and the bubble notification
 * flag counts only when the start notification is also on.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    
    private final SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
    
    public final boolean isTurnOffAds(Context context) {
        return getPrefs(context).getBoolean("pref_turn_off_ads", false);
    }
    
    public final boolean isDarkTransparent(Context context) {
        return getPrefs(context).getBoolean("pref_dark_transparent", false) && isDarkTheme(context);
    }
    
    public final boolean isCloseDialog(Context context) {
        return getPrefs(context).getBoolean("pref_close_dialog", false);
    }
    
    public final boolean isDarkTheme(Context context) {
        // Dark is simply the absence of the light-theme flag, so with no stored value (default
        // false) the app reports dark.
        return !isUseLightTheme(context);
    }
    
    public final boolean isUseLightTheme(Context context) {
        return getPrefs(context).getBoolean("use_light_theme", false);
    }
    
    public final boolean isStartNotif(Context context) {
        return getPrefs(context).getBoolean("pref_start_notif", false);
    }
    
    public final boolean isStartNotifBubble(Context context) {
        return getPrefs(context).getBoolean("pref_start_notif_bubble", false) && isStartNotif(context);
    }
    
    public final boolean isUseGrid(Context context) {
        return getPrefs(context).getBoolean("use_grid", false);
    }
    
    public final boolean isUseMarquee(Context context) {
        // Unlike every other key here this defaults to true, so marquee is on until the user
        // stores false.
        return getPrefs(context).getBoolean("useMarquee", true);
    }
    
    private AppSettings() {
        super();
    }
}
