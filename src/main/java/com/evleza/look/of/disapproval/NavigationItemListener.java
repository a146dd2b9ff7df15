/*
 * Responds to a drawer menu selection by closing all drawers, then opening the screen for that
 * item. The item leads to the donate or preferences activity, or to the mock or zalgo dialog
 * fragment.
 */
package com.evleza.look.of.disapproval;

import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Intrinsics;

final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final LODActivity activity;

    NavigationItemListener(LODActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        LODActivity.getDrawerLayout(this.activity).closeDrawers();
        DialogFragment f;
        switch (menuItem.getItemId()) {
            case R.id.donate:
                this.activity.startActivity(new Intent(this.activity, DonateActivity.class));
                break;
            case R.id.mock:
                f = MockFragment.companion.newInstance();
                f.show(this.activity.getSupportFragmentManager(), "mock_dialog_fragment");
                break;
            case R.id.prefs:
                // Started for a result with request code 1, so the outcome is delivered back to
                // the activity under that code.
                this.activity.startActivityForResult(new Intent(this.activity, Prefs.class), 1);
                break;
            case R.id.zalgo:
                f = ZalgoFragment.Companion.newInstance();
                f.show(this.activity.getSupportFragmentManager(), "zalgo_dialog_fragment");
                break;
        }
        // Returns true for every item, including unmatched ids, so each selection is reported as
        // handled.
        return true;
    }
}
