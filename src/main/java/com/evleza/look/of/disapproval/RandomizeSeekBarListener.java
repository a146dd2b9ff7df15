/*
 * On long-press, moves the zalgo seek bar to a random value different from its current one. It
 * then has the fragment restore its checkboxes and reapply zalgo, and consumes the event.
 */
package com.evleza.look.of.disapproval;

import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

final class RandomizeSeekBarListener implements View.OnLongClickListener {
    final ZalgoFragment owner;

    RandomizeSeekBarListener(ZalgoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        SeekBar seekBar = (SeekBar) this.owner.findCachedView(R.id.zalgoSeekBar);
        Intrinsics.checkExpressionValueIsNotNull(seekBar, "zalgoSeekBar");
        // Every value in 0..max except the current progress
        List arrayList = new ArrayList();
        // For max 5 and progress 2, the candidates are 0, 1, 3, 4 and 5. With max 0, the list is
        // empty and picking a random element throws.
        for (int next = 0; next <= ((SeekBar) owner.findCachedView(R.id.zalgoSeekBar)).getMax(); next++) {
            if (next != ((SeekBar) owner.findCachedView(R.id.zalgoSeekBar)).getProgress()) {
                arrayList.add(Integer.valueOf(next));
            }
        }
        seekBar.setProgress(((Number) CollectionsKt.random(arrayList, (Random) Random.Default)).intValue());
        ZalgoFragment.restoreCheckBoxes(this.owner);
        ZalgoFragment.applyZalgo(this.owner);
        return true;
    }
}
