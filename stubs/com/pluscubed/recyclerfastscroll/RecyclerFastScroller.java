/*
 * Stand-in for com.pluscubed recycler-fast-scroll, which no registry here serves: a handle at the
 * list's edge that follows its scroll position and scrolls the list when dragged.
 */
package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a grey handle that follows the attached list's vertical scroll, and on a touch jumps the
 * list to the item at the same fraction of the view's height, ignoring touches when no list, no
 * items or zero height.
 */
public class RecyclerFastScroller extends FrameLayout {
    private final View handle;
    private RecyclerView recyclerView;

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams((int) (6 * density), (int) (48 * density)));
    }

    public void attachRecyclerView(RecyclerView list) {
        recyclerView = list;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                float fraction = range > 0 ? (float) rv.computeVerticalScrollOffset() / range : 0f;
                handle.setTranslationY(fraction * (getHeight() - handle.getHeight()));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) {
            return false;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        recyclerView.scrollToPosition(Math.round(fraction * (adapter.getItemCount() - 1)));
        return true;
    }
}
