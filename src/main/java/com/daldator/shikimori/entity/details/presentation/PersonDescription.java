package com.daldator.shikimori.entity.details.presentation;

/**
 * The description text of a details screen.
 */
public class PersonDescription {
    private final String text;

    public PersonDescription(String text) {
        // Stored as given; null is not turned into empty text here.
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
