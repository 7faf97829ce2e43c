/*
 * Immutable holder: its three values are set once in the constructor and read back through
 * getters.
 */
package com.daldator.shikimori.entity.anime.model;

import com.daldator.shikimori.entity.rates.domain.RateStatus;

/**
 * An anime with the user's rate id and status of it.
 */
public class AnimeWrapper {
    private final Anime anime;
    /**
     * A boxed Long, so it may be null; unboxing it without a check throws NullPointerException.
     */
    private final Long rateId;
    private final RateStatus rateStatus;

    public AnimeWrapper(Anime anime, Long rateId, RateStatus rateStatus) {
        this.anime = anime;
        this.rateId = rateId;
        this.rateStatus = rateStatus;
    }

    public Anime getAnime() {
        return anime;
    }

    public Long getRateId() {
        return rateId;
    }

    public RateStatus getRateStatus() {
        return rateStatus;
    }
}
