package com.daldator.shikimori.entity.series.domain;

/**
 * One episode of an anime as the series list gives it; whether it is watched comes from the
 * local episodes table.
 */
public class Episode {
    private int id;
    private String name;
    private boolean watched;

    public Episode(int id, String name, boolean watched) {
        this.id = id;
        this.name = name;
        this.watched = watched;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isWatched() {
        return watched;
    }

    /**
     * Returns a new Episode and leaves this one unchanged, so lists that hold the old one do not
     * see the change.
     */
    public Episode withWatched(boolean watched) {
        return new Episode(id, name, watched);
    }
}
