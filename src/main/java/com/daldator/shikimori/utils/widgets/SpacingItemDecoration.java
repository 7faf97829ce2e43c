package com.daldator.shikimori.utils.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a horizontal list: {@code space} before each item, {@code edgeSpace} before
 * the first and after the last.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edgeSpace;

    public SpacingItemDecoration(int space, int edgeSpace) {
        this.space = space;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes for a view that has no adapter position, such as one being removed;
        // its offsets stay as given.
        if (position == RecyclerView.NO_POSITION) return;
        outRect.left = position == 0 ? edgeSpace : space;
        // Example: with 5 items, only position 4 gets edgeSpace on the right. Every other right
        // offset is 0, so the gap between two items is space.
        outRect.right = position == state.getItemCount() - 1 ? edgeSpace : 0;
    }
}
