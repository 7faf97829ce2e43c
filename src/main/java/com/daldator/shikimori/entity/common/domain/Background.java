package com.daldator.shikimori.entity.common.domain;

/**
 * The picture a screen shows behind its content.
 */
public class Background {
    /**
     * Kept as given; it may be null, and nothing here checks it.
     */
    private final String image;

    public Background(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
