/*
 * Immutable holder: its three values are set once in the constructor and read back through
 * getters.
 */
package com.daldator.shikimori.entity.manga.model;

import com.daldator.shikimori.entity.rates.domain.RateStatus;

/**
 * A manga with the user's rate id and status of it.
 */
public class MangaWrapper {
    private final Manga manga;
    /**
     * A boxed Long, so it may be null; unboxing it without a check throws NullPointerException.
     */
    private final Long rateId;
    private final RateStatus rateStatus;

    public MangaWrapper(Manga manga, Long rateId, RateStatus rateStatus) {
        this.manga = manga;
        this.rateId = rateId;
        this.rateStatus = rateStatus;
    }

    public Manga getManga() {
        return manga;
    }

    public Long getRateId() {
        return rateId;
    }

    public RateStatus getRateStatus() {
        return rateStatus;
    }
}
