/*
 * Runs the fragment's zalgo transformation on its text field each time the attached button is
 * clicked.
 */
package com.evleza.look.of.disapproval;

import android.view.View;

final class ZalgoButtonClickListener implements View.OnClickListener {
    final ZalgoFragment fragment;

    ZalgoButtonClickListener(ZalgoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ZalgoFragment.applyZalgo(this.fragment);
    }
}
