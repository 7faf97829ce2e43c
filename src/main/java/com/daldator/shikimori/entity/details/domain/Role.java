package com.daldator.shikimori.entity.details.domain;

import com.daldator.shikimori.entity.common.domain.ItemType;

/**
 * A character or a person of a title, with their role in it.
 */
public class Role {
    /**
     * The id alone does not tell a character from a person, so always read it together with
     * getType.
     */
    private long id;
    private ItemType type;
    private String name;
    private String nameRu;
    private String image;
    private String role;

    public long getId() {
        return id;
    }

    /**
     * CHARACTER or PERSON.
     */
    public ItemType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getImage() {
        return image;
    }

    public String getRole() {
        return role;
    }
}
