package com.daldator.shikimori.entity.details.presentation;

import com.daldator.shikimori.entity.details.domain.Role;

import java.util.List;

/**
 * The characters of a title, each opening its own screen.
 */
public class PersonContent {
    private final List<Role> characters;

    public PersonContent(List<Role> characters) {
        // Kept as given, not copied, so a null list stays null.
        this.characters = characters;
    }

    public List<Role> getCharacters() {
        return characters;
    }
}
