package com.daldator.shikimori.entity.common.presentation;

/**
 * The line between two sections; all separators are alike.
 */
public final class SeparatorItem {
    @Override
    public boolean equals(Object other) {
        return other instanceof SeparatorItem;
    }

    @Override
    public int hashCode() {
        // Constant to match equals, which treats every separator as the same.
        return 1;
    }
}
