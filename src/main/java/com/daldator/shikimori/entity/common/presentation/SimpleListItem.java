/*
 * An immutable pair of id and title, compared by both fields.
 */
package com.daldator.shikimori.entity.common.presentation;

/**
 * A plain row: an id and the text shown for it.
 */
public final class SimpleListItem {
    private final String id;
    private final String title;

    public SimpleListItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Equal only when both id and title match, so the same id with new text counts as a different
     * row. A null id or title throws NullPointerException here and in hashCode.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof SimpleListItem && id.equals(((SimpleListItem) other).id)
                && title.equals(((SimpleListItem) other).title);
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + title.hashCode();
    }
}
