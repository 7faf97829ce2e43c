package com.daldator.shikimori.entity.role.domain;

/**
 * A role in a title ("Main", "Director"), under both namings.
 */
public class Role {
    /**
     * No setters, so both names keep their defaults unless set by reflection.
     */
    private String name;
    private String nameRu;

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
    }
}
