package com.daldator.shikimori.entity.details.presentation;

import com.daldator.shikimori.entity.details.domain.Role;

import java.util.List;

/**
 * The people who made a title, shown under its characters; each opens its own screen.
 */
public class PersonDetails {
    private final List<Role> persons;

    public PersonDetails(List<Role> persons) {
        // Kept as given, not copied, so a null list stays null.
        this.persons = persons;
    }

    public List<Role> getPersons() {
        return persons;
    }
}
