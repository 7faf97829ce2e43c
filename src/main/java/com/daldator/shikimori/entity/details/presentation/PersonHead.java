package com.daldator.shikimori.entity.details.presentation;

/**
 * The top of a details screen: picture, name, the name in the other language and the score.
 */
public class PersonHead {
    private final String title;
    private final String subtitle;
    private final String image;
    /**
     * Primitive, so a missing score cannot be null, only some number such as 0.
     */
    private final float score;

    public PersonHead(String title, String subtitle, String image, float score) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public float getScore() {
        return score;
    }
}
