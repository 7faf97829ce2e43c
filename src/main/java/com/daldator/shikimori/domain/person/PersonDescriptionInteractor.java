package com.daldator.shikimori.domain.person;

import java.util.regex.Pattern;

/**
 * The description of a person's page as text to show: the API marks the names in it with tags
 * ("[character=2]Nezuko[/character]"); the names stay and the tags go.
 */
public class PersonDescriptionInteractor {
    /**
     * Matches an opening or closing tag of lowercase letters, with an optional "=value" running up
     * to the first "]".
     */
    private static final Pattern TAG = Pattern.compile("\\[/?[a-z]+(=[^\\]]*)?\\]");

    public String getDescription(String description) {
        // Null gives empty text; for example "[b]Bold[/b] text " becomes "Bold text".
        return description == null ? "" : TAG.matcher(description).replaceAll("").trim();
    }
}
