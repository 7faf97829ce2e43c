package com.daldator.shikimori.entity.profile.model;

/**
 * One entry of a profile section (a friend, a club, a favourite title): its picture and name.
 */
public class ProfileItem {
    private long id;
    private String name;
    private String image;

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
