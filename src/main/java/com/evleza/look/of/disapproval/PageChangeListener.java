/*
 * Hides the add button while the pager is dragging or settling, and shows it again once scrolling
 * goes idle. On reaching idle with the activity's drawer-open flag set, it clears the flag and
 * refreshes the pager adapter.
 */
package com.evleza.look.of.disapproval;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final LODActivity activity;

    PageChangeListener(LODActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            ((FloatingActionButton) this.activity.findCachedView(R.id.fabAdd)).hide();
            return;
        }
        ((FloatingActionButton) this.activity.findCachedView(R.id.fabAdd)).show();
        // The flag is cleared before notifying, so the refresh runs once rather than at every
        // later idle state.
        if (LODActivity.isDrawerOpen(this.activity)) {
            LODActivity.setDrawerOpen(this.activity, false);
            PagerAdapter adapter = ((ViewPager) this.activity.findCachedView(R.id.pager)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwNpe();
            }
        }
    }
}
