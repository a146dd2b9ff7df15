/*
 * Activity that shows the entry list inside a bubble, calling Utils.applyTheme before the
 * superclass runs and setting up bundled emoji support before the layout is inflated.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class BubbleActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.INSTANCE.applyTheme(this);
        super.onCreate(savedInstanceState);
        EmojiCompat.init(new BundledEmojiCompatConfig(this));
        setContentView(R.layout.bubble_activity);
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Context applicationContext = getApplicationContext();
            transaction.replace(R.id.container, EntryListFragment.Companion.newInstance(applicationContext));
            transaction.commit();
        }
    }
    
    public BubbleActivity() {
        super();
    }
}
