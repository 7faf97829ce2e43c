package com.daldator.shikimori.entity.person.domain;

/**
 * A person or a character as the API names it: id, names and picture.
 */
public class Person {
    /**
     * There is no constructor or setter, so these fields keep their defaults unless set by
     * reflection.
     */
    private long id;
    private String name;
    private String nameRu;
    private String image;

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
}
