/*
 * Groups a header row with its selectable values; equals and hashCode cover both parts.
 */
package com.daldator.shikimori.entity.common.presentation;

import com.daldator.shikimori.entity.common.domain.SelectableItem;

import java.util.List;

/**
 * A titled group of values to choose from.
 */
public final class SectionItem {
    private final SimpleListItem header;
    private final List<SelectableItem> items;

    public SectionItem(SimpleListItem header, List<SelectableItem> items) {
        this.header = header;
        this.items = items;
    }

    public SimpleListItem getHeader() {
        return header;
    }

    public List<SelectableItem> getItems() {
        return items;
    }

    /**
     * Equal only when the headers are equal and the lists hold equal items in the same order, as
     * List.equals compares them. A SelectableItem changed by select or invert therefore makes the
     * whole section unequal. A null header or items list throws NullPointerException here and in
     * hashCode.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof SectionItem && header.equals(((SectionItem) other).header)
                && items.equals(((SectionItem) other).items);
    }

    @Override
    public int hashCode() {
        return header.hashCode() * 31 + items.hashCode();
    }
}
