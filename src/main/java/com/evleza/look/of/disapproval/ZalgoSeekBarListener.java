/*
 * Refreshes the fragment's button label only when the user releases the seek bar. Starting a drag
 * and progress changes are ignored, so the warning appears after the finger lifts.
 */
package com.evleza.look.of.disapproval;

import android.widget.SeekBar;

public final class ZalgoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ZalgoFragment fragment;

    ZalgoSeekBarListener(ZalgoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ZalgoFragment.updateButtonText(this.fragment);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
