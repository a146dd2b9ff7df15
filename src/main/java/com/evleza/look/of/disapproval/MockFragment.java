/*
 * Bottom sheet with a title, a text field and a button that re-cases text at random. When the view
 * is created the title is shown in random casing and MockClickListener is bound to the button;
 * that listener uses findCachedView, whose id-to-view map lives as long as the current view and is
 * emptied in onDestroyView.
 */
package com.evleza.look.of.disapproval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

public final class MockFragment extends BottomSheetDialogFragment {
    
    private HashMap viewCache;
    public static final Companion companion;
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is gone stops a recreated view from being served views of the
        // destroyed one.
        clearViewCache();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mock_fragment_layout, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView mockTitle = (TextView) findCachedView(R.id.mock_title);
        // Same id as the line above, so this returns the same cached TextView.
        TextView title = (TextView) findCachedView(R.id.mock_title);
        mockTitle.setText(companion.mockCase(title.getText().toString()));
        ((Button) findCachedView(R.id.mock_button)).setOnClickListener(new MockClickListener(this));
    }
    
    /**
     * Returns null without caching anything while the fragment has no view, so a later call after
     * onCreateView can still find it.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    public MockFragment() {
        super();
    }
    
    static {
        // The single Companion is created once when the class is loaded.
        companion = new Companion();
    }
    
    public static final class Companion {
        
        // Randomly upper- or lower-cases each character of the text.
        public final String mockCase(String text) {
            StringBuilder result = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Characters without case, such as digits or spaces, are unchanged by either
                // branch; e.g. "ok 1" may become "oK 1".
                result.append(Math.random() < 0.5 ? Character.toUpperCase(c) : Character.toLowerCase(c));
            }
            return result.toString();
        }
        
        public final MockFragment newInstance() {
            return new MockFragment();
        }
        
        private Companion() {
            super();
        }
    }
}
