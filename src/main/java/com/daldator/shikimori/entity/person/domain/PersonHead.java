package com.daldator.shikimori.entity.person.domain;

/**
 * The head of a person's page: the name under the chosen naming, the other name and the picture.
 */
public class PersonHead {
    private final String name;
    private final String otherName;
    private final String image;

    /**
     * The caller picks which name goes first from the naming setting; this class does not choose
     * between them.
     */
    public PersonHead(String name, String otherName, String image) {
        this.name = name;
        this.otherName = otherName;
        this.image = image;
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
