/*
 * Holds one history row's values, fixed at construction, with a getter for each.
 */
package com.daldator.shikimori.entity.common.presentation;

import com.daldator.shikimori.entity.common.domain.ItemType;

import org.joda.time.DateTime;

/**
 * A history row: the title's name and picture (null without a title), what happened and when.
 */
public class HistoryItem {
    private final long id;
    private final String title;
    private final String description;
    private final String image;
    /**
     * Kept as the given joda DateTime; any formatting is left to the code that shows the row.
     */
    private final DateTime date;
    /**
     * targetId is a primitive long and cannot be null, unlike title and image, so a row without a
     * title still carries some number here.
     */
    private final long targetId;
    private final ItemType targetType;

    /**
     * Takes seven values in this order and checks none of them; title and description are both
     * Strings and can be swapped without a compile error.
     */
    public HistoryItem(long id, String title, String description, String image, DateTime date, long targetId, ItemType targetType) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.date = date;
        this.targetId = targetId;
        this.targetType = targetType;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public DateTime getDate() {
        return date;
    }

    public long getTargetId() {
        return targetId;
    }

    public ItemType getTargetType() {
        return targetType;
    }
}
