package com.daldator.shikimori.entities.search.model;

/**
 * The title row above the recent queries.
 */
public final class ListHeader {
    /**
     * ListHeader keeps Object's identity equality, so two headers with the same title are never
     * equal.
     */
    private final String title;

    public ListHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
