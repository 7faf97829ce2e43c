/*
 * Holds one title of a person's or character's page, with getters only. Its Role comes from the
 * role package, not from the details Role.
 */
package com.daldator.shikimori.entity.entry.domain;

import com.daldator.shikimori.entity.role.domain.Role;

/**
 * A title a person or character has a role in.
 */
public class Entry {
    private long id;
    private String name;
    private String nameRu;
    private String image;
    /**
     * A raw String, not an AnimeKind or MangaKind value.
     */
    private String kind;
    private Role role;

    public long getId() {
        return id;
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

    public String getKind() {
        return kind;
    }

    public Role getRole() {
        return role;
    }
}
