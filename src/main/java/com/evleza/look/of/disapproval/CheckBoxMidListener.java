/*
 * Refreshes the fragment's button label whenever the checkBoxMid box changes, whatever its new
 * state, so the warning marker matches the current settings.
 */
package com.evleza.look.of.disapproval;

import android.widget.CompoundButton;

final class CheckBoxMidListener implements CompoundButton.OnCheckedChangeListener {
    final ZalgoFragment fragment;

    CheckBoxMidListener(ZalgoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ZalgoFragment.updateButtonText(this.fragment);
    }
}
