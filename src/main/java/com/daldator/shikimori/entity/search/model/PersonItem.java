package com.daldator.shikimori.entity.search.model;

import com.daldator.shikimori.entity.common.domain.Entity;

/**
 * A character or a person as the search lists it; its linkedType tells which.
 */
public class PersonItem extends Entity {
    /**
     * The id and linkedType come from Entity; these fields add only what the search row shows.
     */
    private String name;
    private String nameRu;
    private String image;

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getImage() {
        return image;
    }
}
