package com.daldator.shikimori.entity.person.domain;

/**
 * The description of a person's page; empty when there is none.
 */
public class PersonDescription {
    private final String text;

    /**
     * The text is stored as given; whoever builds this passes the empty text when there is none.
     */
    public PersonDescription(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
