/*
 * Calls the given loader when a downward scroll leaves the last visible item within THRESHOLD
 * items of the end.
 */
package com.daldator.shikimori.presentation.view.common.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end.
 */
public class PageScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 3;

    private final Runnable loadNextPage;

    public PageScrollListener(Runnable loadNextPage) {
        this.loadNextPage = loadNextPage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null || dy <= 0) return;
        // With 20 items, last visible position 17 meets 20 - 3 = 17, so the loader runs. The check
        // fires on every such scroll event, so the loader is called repeatedly until more items
        // arrive.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - THRESHOLD) {
            loadNextPage.run();
        }
    }
}
