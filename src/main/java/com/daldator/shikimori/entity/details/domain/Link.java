package com.daldator.shikimori.entity.details.domain;

/**
 * An external page about a title.
 */
public class Link {
    private String name;
    /**
     * Kept as given; it is not checked to be a well-formed URL.
     */
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
