/*
 * Holds one row's values, fixed at construction and ready for display.
 */
package com.daldator.shikimori.entity.entry.presentation;

import com.daldator.shikimori.entity.common.domain.ItemType;

/**
 * A title row of a person's or character's page; the type tells which screen it opens.
 */
public class EntryViewModel {
    private final long id;
    private final ItemType type;
    private final String name;
    /**
     * A single String supplied by the caller; nothing in this class builds or checks it.
     */
    private final String info;
    private final String image;

    /**
     * Nothing is checked, so a null name, info or image reaches the view as given.
     */
    public EntryViewModel(long id, ItemType type, String name, String info, String image) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.info = info;
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public ItemType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getImage() {
        return image;
    }
}
