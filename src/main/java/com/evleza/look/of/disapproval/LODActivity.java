/*
 * Hosts the main screen. onCreate applies the theme, sets up the toolbar with a drawer toggle, and
 * wires the navigation menu, the pager and the add button; it then asks Notifier to show the
 * notification. Views are looked up through findCachedView, which keeps them in a map for later
 * calls. When faces change, onFacesChanged makes the pager rebuild its pages, and a successful
 * return from request 1 recreates the whole activity. Other classes read and write the drawerOpen
 * flag through the static accessors.
 */
package com.evleza.look.of.disapproval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Main screen: a drawer, and a pager whose first page is the custom faces and whose further pages
 * are the built-in face lists.
 */
public final class LODActivity extends AppCompatActivity implements FacesChangedListener {
    // One pager page each, after the custom page.
    private static final int[] BUILT_IN_FACES = {R.array.facesClassic, R.array.facesAnimals};

    /**
     * Raw map from view ID to view, created on the first lookup and kept for the activity's
     * lifetime.
     */
    private HashMap viewCache;
    private boolean drawerOpen;

    public static final DrawerLayout getDrawerLayout(LODActivity activity) {
        return (DrawerLayout) activity.findCachedView(R.id.drawerLayout);
    }

    public static final boolean isDrawerOpen(LODActivity activity) {
        return activity.drawerOpen;
    }

    public static final void setDrawerOpen(LODActivity activity, boolean open) {
        activity.drawerOpen = open;
    }

    /**
     * On a miss this calls findViewById and stores the result. A stored null reads as a miss, so
     * an absent view is searched for again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and views are built with it.
        Utils.INSTANCE.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lod);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, getDrawerLayout(this), toolbar,
                R.string.appOpenDrawer, R.string.appCloseDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Only the open event is overridden, so this class sets drawerOpen to true here
                // and never resets it itself; clearing it is left to setDrawerOpen callers.
                drawerOpen = true;
            }
        };
        getDrawerLayout(this).addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();
        ((NavigationView) findCachedView(R.id.navigation)).setNavigationItemSelectedListener(new NavigationItemListener(this));

        ViewPager pager = (ViewPager) findCachedView(R.id.pager);
        pager.setAdapter(new FacePagerAdapter(getSupportFragmentManager()));
        // Page changes are handed to PageChangeListener along with this activity.
        pager.addOnPageChangeListener(new PageChangeListener(this));
        ((FloatingActionButton) findCachedView(R.id.fabAdd)).setOnClickListener(new AddFaceClickListener(this));

        new Notifier(this).showNotification();
    }

    @Override
    public void onFacesChanged() {
        ((ViewPager) findCachedView(R.id.pager)).getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings (request 1) report a change: rebuild so theme, grid and marquee take effect.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            recreate();
        }
    }

    /**
     * Pages are rebuilt on every notifyDataSetChanged, so the custom page shows the stored faces.
     */
    private final class FacePagerAdapter extends FragmentStatePagerAdapter {
        FacePagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Page 0 comes from EntryListFragment's factory, given this activity. Every other
                // page gets its faces as an "entries" string-list argument.
                return EntryListFragment.Companion.newInstance(LODActivity.this);
            }
            EntryListFragment page = new EntryListFragment();
            Bundle arguments = new Bundle();
            arguments.putStringArrayList("entries", new ArrayList<>(Arrays.asList(
                    getResources().getStringArray(BUILT_IN_FACES[position - 1]))));
            page.setArguments(arguments);
            return page;
        }

        @Override
        public int getCount() {
            // One custom page plus one per built-in array: 2 + 1 = 3 pages.
            return BUILT_IN_FACES.length + 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting each fragment as no longer present is what makes the pager destroy and
            // recreate it.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
