package com.daldator.shikimori.entity.search.filter;

import java.io.Serializable;

/**
 * One chosen value of a filter group (a kind, a status, a genre): its id as the API takes it, its
 * name, and whether titles with it are excluded rather than required.
 */
public class FilterItem implements Serializable {
    /**
     * Serializable with no serialVersionUID, so changing the fields breaks reading back items
     * written before the change.
     */
    private final String id;
    private final String name;
    private final boolean invert;

    public FilterItem(String id, String name, boolean invert) {
        this.id = id;
        this.name = name;
        this.invert = invert;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isInvert() {
        return invert;
    }
}
