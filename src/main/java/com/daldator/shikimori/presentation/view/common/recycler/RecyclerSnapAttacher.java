/*
 * Changes LinearSnapHelper so that a horizontal list snaps the child nearest to an offset of space
 * pixels past the left padding. findSnapView picks that child, and calculateDistanceToFinalSnap
 * returns how far to scroll it.
 */
package com.daldator.shikimori.presentation.view.common.recycler;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item starts {@code space} pixels from the list's start, not
 * at its centre.
 */
public class RecyclerSnapAttacher extends LinearSnapHelper {
    private final int space;

    public RecyclerSnapAttacher(int space) {
        this.space = space;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return new int[]{distance(layoutManager, targetView), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // The strict comparison keeps the earlier child on a tie. With no children the result
            // is null.
            if (snapView == null || Math.abs(distance(layoutManager, child)) < Math.abs(distance(layoutManager, snapView))) {
                snapView = child;
            }
        }
        return snapView;
    }

    private int distance(RecyclerView.LayoutManager layoutManager, View view) {
        // Left 40, padding 16 and space 8 give 16, so the list scrolls 16 pixels to put that
        // child's left edge at 24.
        return view.getLeft() - layoutManager.getPaddingLeft() - space;
    }
}
