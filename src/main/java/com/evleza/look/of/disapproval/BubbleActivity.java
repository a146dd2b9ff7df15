package com.evleza.look.of.disapproval;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class BubbleActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and views are built with it.
        AppUtils.INSTANCE.applyTheme(this);
        super.onCreate(savedInstanceState);
        b.l.b.b_2.a(new b.l.a.a_2(this));
        setContentView(R.layout.bubble_activity);
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would create a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Context applicationContext = getApplicationContext();
            transaction.b(R.id.container, MainFragment.companion.newInstance(applicationContext));
            transaction.c();
        }
    }
    
    public BubbleActivity() {
        super();
    }
}
