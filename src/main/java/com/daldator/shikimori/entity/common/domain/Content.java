package com.daldator.shikimori.entity.common.domain;

import com.daldator.shikimori.entity.entry.domain.Entry;
import com.daldator.shikimori.entity.person.domain.Person;

import java.util.Collections;
import java.util.List;

/**
 * The whole page of one person or character: the names, the info, the description and the anime
 * and manga it has a role in.
 */
public class Content extends Person {
    /**
     * The text fields stay null when missing. Only the two lists are defaulted.
     */
    private String japanese;
    private String altName;
    private String jobTitle;
    private String description;
    private List<Entry> animes;
    private List<Entry> mangas;

    public String getJapanese() {
        return japanese;
    }

    public String getAltName() {
        return altName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Never null: a page with no anime roles gets the immutable empty list, so callers must not
     * add to the result.
     */
    public List<Entry> getAnimes() {
        return animes == null ? Collections.<Entry>emptyList() : animes;
    }

    /**
     * Same rule as getAnimes.
     */
    public List<Entry> getMangas() {
        return mangas == null ? Collections.<Entry>emptyList() : mangas;
    }
}
