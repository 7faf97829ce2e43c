package com.daldator.shikimori.entity.anime.model;

import com.daldator.shikimori.entity.rates.domain.UserRate;

/**
 * Where an anime is in the user's list: the user's rate of it, null when it is not in the list.
 */
public class AnimeStatus {
    /**
     * The id stays set even when userRate is null, so the title can still be found.
     */
    private final long id;
    private final UserRate userRate;

    public AnimeStatus(long id, UserRate userRate) {
        this.id = id;
        this.userRate = userRate;
    }

    public long getId() {
        return id;
    }

    public UserRate getUserRate() {
        return userRate;
    }
}
