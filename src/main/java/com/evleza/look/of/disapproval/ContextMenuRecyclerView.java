/*
 * A RecyclerView with three additions: the context menu receives the adapter item id of the
 * pressed child, an optional empty view takes the list's place when the adapter has no items, and
 * staggered grid layouts get grid-style layout animation parameters. The empty state is recomputed
 * whenever the adapter or the empty view is set, and dataObserver is moved from the old adapter to
 * the new one so it stays registered only on the current adapter.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class ContextMenuRecyclerView extends RecyclerView {
    
    private final RecyclerRefreshObserver dataObserver = new RecyclerRefreshObserver(this);
    private View emptyView;
    /**
     * Rebuilt on each showContextMenuForChild call; holds the last pressed item until the next
     * one.
     */
    private ContextMenuRecyclerView.ItemContextMenuInfo contextMenuInfo;
    
    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Grid values are filled in only for a StaggeredGridLayoutManager with an adapter; other
        // layouts keep the superclass behaviour.
        if (getAdapter() != null && layoutManager instanceof StaggeredGridLayoutManager) {
            LayoutAnimationController.AnimationParameters layoutAnimationParameters = params.layoutAnimationParameters;
            GridLayoutAnimationController.AnimationParameters animationParams =
                    layoutAnimationParameters instanceof GridLayoutAnimationController.AnimationParameters
                            ? (GridLayoutAnimationController.AnimationParameters) layoutAnimationParameters : null;
            // A child that already carries grid parameters reuses them; otherwise new ones are
            // attached to its layout params so later passes reuse them.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rounds up, e.g. 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Positions are counted from the end so the last item lands in the last cell.
            int invertedIndex = count - 1 - index;
            // With 7 items and 3 columns, index 6 gives invertedIndex 0, so column 2, row 2 (the
            // last cell), while index 0 gives invertedIndex 6, so column 2, row 0; the short row
            // is therefore the first row, filled from the right.
            animationParams.column = columns - 1 - invertedIndex % columns;
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
    
    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }
    
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first keeps the observer off any adapter this view no longer shows.
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyState();
    }
    
    public final void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
    
    @Override
    public boolean showContextMenuForChild(View originalView) {
        // A view with no adapter position (negative, e.g. while being removed) shows no menu.
        int position = getChildAdapterPosition(originalView);
        if (position >= 0) {
            RecyclerView.Adapter adapter = getAdapter();
            long itemId = adapter.getItemId(position);
            // Stored before super is called so getContextMenuInfo hands this id to whoever builds
            // the menu; a menu handler can cast it to ItemContextMenuInfo and read id.
            contextMenuInfo = new ItemContextMenuInfo(itemId);
            return super.showContextMenuForChild(originalView);
        }
        return false;
    }
    
    public final void updateEmptyState() {
        // Does nothing until both an empty view and an adapter exist, so setEmptyView and
        // setAdapter may be called in either order.
        if (emptyView != null && getAdapter() != null) {
            RecyclerView.Adapter adapter = getAdapter();
            boolean isEmpty = adapter != null && adapter.getItemCount() == 0;
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }
    
    public ContextMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ContextMenuRecyclerView(Context context) {
        super(context);
    }
    
    /**
     * Menu info that carries only the stable item id taken from adapter.getItemId.
     */
    public static final class ItemContextMenuInfo implements ContextMenu.ContextMenuInfo {
        
        public final long id;
        
        public ItemContextMenuInfo(long id) {
            super();
            this.id = id;
        }
    }
}
