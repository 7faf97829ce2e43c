package com.daldator.shikimori.entities.search.model;

/**
 * The close button of one recent query, which is its id.
 */
public final class ListItem {
    private final String id;

    public ListItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        // Equal by id alone. A null id throws here and in hashCode.
        return other instanceof ListItem && id.equals(((ListItem) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
