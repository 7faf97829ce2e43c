package com.daldator.shikimori.entity.details.presentation;

/**
 * The info lines of a details screen, each ready to show; a null line is left out.
 */
public class PersonInfo {
    private final String kind;
    private final String status;
    private final String episodes;
    private final String aired;
    private final String genres;

    /**
     * Each line is finished text, since formatting happens before this constructor. To leave a
     * line out, pass null.
     */
    public PersonInfo(String kind, String status, String episodes, String aired, String genres) {
        this.kind = kind;
        this.status = status;
        this.episodes = episodes;
        this.aired = aired;
        this.genres = genres;
    }

    public String getKind() {
        return kind;
    }

    public String getStatus() {
        return status;
    }

    public String getEpisodes() {
        return episodes;
    }

    public String getAired() {
        return aired;
    }

    public String getGenres() {
        return genres;
    }
}
