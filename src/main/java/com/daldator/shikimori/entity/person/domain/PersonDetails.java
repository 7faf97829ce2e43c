package com.daldator.shikimori.entity.person.domain;

import java.util.List;

/**
 * The roles of a person's page: a title line and one line per role with its titles.
 */
public class PersonDetails {
    private final String title;
    private final List<String> roles;

    /**
     * The title line is kept apart from roles and is not one of its entries.
     */
    public PersonDetails(String title, List<String> roles) {
        this.title = title;
        this.roles = roles;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getRoles() {
        return roles;
    }
}
