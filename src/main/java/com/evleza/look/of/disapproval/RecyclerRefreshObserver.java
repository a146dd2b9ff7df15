package com.evleza.look.of.disapproval;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the list's empty state in step with the adapter. onChanged, onItemRangeInserted and onItemRangeRemoved all call
 * updateEmptyState.
 */
public final class RecyclerRefreshObserver extends RecyclerView.AdapterDataObserver {
    final ContextMenuRecyclerView recyclerView;

    RecyclerRefreshObserver(ContextMenuRecyclerView recycler) {
        this.recyclerView = recycler;
    }

    @Override
    public void onChanged() {
        this.recyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.recyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        this.recyclerView.updateEmptyState();
    }
}
