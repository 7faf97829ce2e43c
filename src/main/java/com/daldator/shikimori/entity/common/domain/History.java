package com.daldator.shikimori.entity.common.domain;

import org.joda.time.DateTime;

/**
 * One event of a user's history, with the title it is about (none for events of the account).
 */
public class History {
    private long id;
    private DateTime createdAt;
    private String description;
    private Entity target;

    public long getId() {
        return id;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Callers must check for null before reading its id or linked type.
     */
    public Entity getTarget() {
        return target;
    }
}
