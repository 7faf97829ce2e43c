package com.daldator.shikimori.entity.profile.model;

/**
 * One entry of a profile section (a friend, a club, a favourite title): its picture and name.
 */
public class ProfileItem {
    /**
     * The same class serves every section, so id stands for a friend, a club or a title depending
     * on the section.
     */
    private long id;
    private String name;
    private String image;

    public ProfileItem(long id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
