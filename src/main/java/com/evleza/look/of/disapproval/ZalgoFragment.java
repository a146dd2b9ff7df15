/*
 * A bottom sheet that turns the text in its edit field into zalgo text. When the view is created,
 * it attaches listeners to the three mark checkboxes, the level seek bar and the button, then
 * checks a random set of boxes that is never empty. Checkbox changes and seek bar releases refresh
 * the button label, which gains warning signs for heavy settings. A click reads the boxes and the
 * level, rewrites the field and copies a non-empty result to the clipboard. Views are found
 * through a cache that onDestroyView empties.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.emoji.widget.EmojiButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ZalgoFragment extends BottomSheetDialogFragment {
    /**
     * newInstance only calls the no-argument constructor; it sets no arguments bundle.
     */
    public static final Companion Companion = new Companion();
    /**
     * Maps view id to view. findCachedView creates it lazily, and clearViewCache empties it but
     * keeps the map.
     */
    private HashMap viewCache;

    /**
     * These public static bridges let the listener classes reach the private methods.
     */
    public static final void restoreCheckBoxes(ZalgoFragment fragment) {
        fragment.restoreCheckBoxes();
    }

    public static final void updateButtonText(ZalgoFragment fragment) {
        fragment.updateButtonText();
    }

    public static final void applyZalgo(ZalgoFragment fragment) {
        fragment.applyZalgoText();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ZalgoFragment newInstance() {
            return new ZalgoFragment();
        }
    }

    private final void restoreCheckBoxes() {
        // draw random flags until at least one of them is set
        List<Boolean> boxes;
        boolean noneSet;
        do {
            boxes = RandomFlags.INSTANCE.invoke();
            noneSet = true;
            for (Boolean b : boxes) {
                if (b.booleanValue()) {
                    noneSet = false;
                    break;
                }
            }
        } while (noneSet);

        // Indexes 0, 1 and 2 of the drawn flags go to the up, mid and down boxes. Each setChecked
        // that changes a box fires its listener, which refreshes the button label.
        CheckBox box = (CheckBox)this.findCachedView(R.id.checkBoxUp);
        box.setChecked(boxes.get(0).booleanValue());
        box = (CheckBox)this.findCachedView(R.id.checkBoxMid);
        box.setChecked(boxes.get(1).booleanValue());
        box = (CheckBox)this.findCachedView(R.id.checkBoxDown);
        box.setChecked(boxes.get(2).booleanValue());
    }

    private final void updateButtonText() {
        // warn when all mark kinds are on, the level is at its maximum or the text is long
        boolean showWarning = true;
        List<CheckBox> boxes = CollectionsKt.listOf((CheckBox)this.findCachedView(R.id.checkBoxUp), (CheckBox)this.findCachedView(R.id.checkBoxMid), (CheckBox)this.findCachedView(R.id.checkBoxDown));
        for (CheckBox box : boxes) {
            if (!box.isChecked()) {
                showWarning = false;
                break;
            }
        }

        if(!showWarning) {
            SeekBar seekBar = (SeekBar)this.findCachedView(R.id.zalgoSeekBar);
            // The level counts as heavy only at the seek bar's maximum position.
            if(seekBar.getProgress() == ((SeekBar)this.findCachedView(R.id.zalgoSeekBar)).getMax()) {
                showWarning = true;
            }
        }

        if(!showWarning) {
            EditText text = (EditText)this.findCachedView(R.id.zalgo_text);
            // A length of 257 characters or more triggers the warning; exactly 256 does not.
            if(text.getText().toString().length() > 256) {
                showWarning = true;
            }
        }

        EmojiButton button = (EmojiButton)this.findCachedView(R.id.zalgo_button);
        String s;
        if(showWarning) {
            // Warning signs on both sides of the normal label mark settings that produce heavy
            // output.
            s = "\u26a0\ufe0f " + this.getString(R.string.appZalgoButton) + " \u26a0\ufe0f";
        } else {
            s = this.getString(R.string.appZalgoButton);
        }

        button.setText(s);
    }

    private final void applyZalgoText() {
        boolean useUp = ((CheckBox)this.findCachedView(R.id.checkBoxUp)).isChecked();
        boolean useMid = ((CheckBox)this.findCachedView(R.id.checkBoxMid)).isChecked();
        boolean useDown = ((CheckBox)this.findCachedView(R.id.checkBoxDown)).isChecked();
        // The seek bar's progress indexes ZalgoLevel.values(): 0 is MIN, 1 is NORMAL and 2 is MAX.
        // The bar's range must not go past the number of levels.
        ZalgoLevel level = ZalgoLevel.values()[((SeekBar)this.findCachedView(R.id.zalgoSeekBar)).getProgress()];
        ZalgoTextGenerator generator = new ZalgoTextGenerator(useUp, useMid, useDown, level);
        EditText input = (EditText)this.findCachedView(R.id.zalgo_text);
        // zalgify removes the marks it knows before adding new ones, so pressing the button again
        // gives new marks instead of piling more on.
        String temp = generator.zalgify(input.getText().toString());
        ((EditText)this.findCachedView(R.id.zalgo_text)).setText(temp);
        // If the result is empty, nothing is copied to the clipboard.
        if(temp.length() > 0) {
            Utils utils = Utils.INSTANCE;
            Context context = this.requireContext();
            utils.copyToClipboard(temp, context, false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view hierarchy. Clearing the cache makes later
        // lookups search the new view.
        this.clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zalgo_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // findCachedView needs getView(), which is only non-null once onCreateView has returned;
        // that is why the wiring happens here.
        super.onViewCreated(view, savedInstanceState);
        ((CheckBox)this.findCachedView(R.id.checkBoxUp)).setOnCheckedChangeListener(new CheckBoxUpListener(this));
        ((CheckBox)this.findCachedView(R.id.checkBoxMid)).setOnCheckedChangeListener(new CheckBoxMidListener(this));
        ((CheckBox)this.findCachedView(R.id.checkBoxDown)).setOnCheckedChangeListener(new CheckBoxDownListener(this));
        ((SeekBar)this.findCachedView(R.id.zalgoSeekBar)).setOnSeekBarChangeListener(new ZalgoSeekBarListener(this));
        // This runs after the checkbox listeners are attached, so any box it turns on also
        // refreshes the button label.
        this.restoreCheckBoxes();
        ((EmojiButton)this.findCachedView(R.id.zalgo_button)).setOnClickListener(new ZalgoButtonClickListener(this));
        ((EmojiButton)this.findCachedView(R.id.zalgo_button)).setOnLongClickListener(new RandomizeSeekBarListener(this));
    }

    // looks views up once and keeps them until the view is destroyed
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            // With no view yet, or after it is gone, the lookup returns null and caches nothing.
            View root = this.getView();
            if(root == null) {
                return null;
            }
            view = root.findViewById(id);
            // An id that is not found stores null, so the next call for that id searches the view
            // again.
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }
}
