/*
 * A plain data holder with getters only. It has no setters and no constructor, so its fields stay
 * null or zero unless filled from outside the class.
 */
package com.daldator.shikimori.entity.clubs.domain;

/**
 * A club a user is a member of.
 */
public class Club {
    private long id;
    private String name;
    private String image;
    private int membersCount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getMembersCount() {
        return membersCount;
    }
}
