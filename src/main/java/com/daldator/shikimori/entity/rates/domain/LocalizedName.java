package com.daldator.shikimori.entity.rates.domain;

/**
 * A value with the name the screens show for it: the current rate status the status dialogs
 * start from.
 */
public class LocalizedName {
    private final String id;
    private final String name;

    /**
     * In the anime screen, id is the status constant's name() and name is its shown string.
     */
    public LocalizedName(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
