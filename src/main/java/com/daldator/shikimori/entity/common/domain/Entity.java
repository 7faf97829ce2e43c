package com.daldator.shikimori.entity.common.domain;

/**
 * An item another one links to; JsonAdapter reads it as the class its linkedType names.
 */
public abstract class Entity {
    /**
     * These are protected with no setters, so only subclasses and deserialization set them. The id
     * is 0 when unset.
     */
    protected long id;
    protected ItemType linkedType;

    public long getId() {
        return id;
    }

    public ItemType getLinkedType() {
        return linkedType;
    }
}
