package com.daldator.shikimori.entity.person.domain;

/**
 * The head of a person's page: the name under the chosen naming, the other name and the picture.
 */
public class PersonHead {
    private final long id;
    private final String name;
    private final String otherName;
    private final String image;

    public PersonHead(long id, String name, String otherName, String image) {
        this.id = id;
        this.name = name;
        this.otherName = otherName;
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getImage() {
        return image;
    }
}
