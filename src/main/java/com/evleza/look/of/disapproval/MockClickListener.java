/*
 * Wired to the mock button by MockFragment.onViewCreated. It reaches the text field through the
 * fragment's view cache on each click, so the fragment's view must still exist when the click
 * arrives.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Re-cases the mock text field in place and passes the result on to Utils.copyToClipboard.
 */
final class MockClickListener implements View.OnClickListener {
    
    final MockFragment fragment;
    
    @Override
    public final void onClick(View it) {
        EditText mockText = (EditText) fragment.findCachedView(R.id.mock_text);
        String mocked = MockFragment.companion.mockCase(mockText.getText().toString());
        ((EditText) fragment.findCachedView(R.id.mock_text)).setText(mocked);
        // An empty field is written back unchanged and nothing is copied.
        if (mocked.length() > 0) {
            Context context = fragment.requireContext();
            Utils.INSTANCE.copyToClipboard(mocked, context, false);
        }
    }
    
    MockClickListener(MockFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
