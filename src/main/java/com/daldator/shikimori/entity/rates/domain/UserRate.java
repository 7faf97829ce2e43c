/*
 * Read-only record of one title in a user's list. AnimePresenter keeps one as its current rate,
 * passes its id into SaveData to change or remove it, and shows its status.
 */
package com.daldator.shikimori.entity.rates.domain;

import com.daldator.shikimori.entity.common.domain.ItemType;

/**
 * One title in a user's list: its status, the user's score and the episodes watched.
 */
public class UserRate {
    /**
     * The rate's own id, distinct from targetId (the title's id); SaveData takes it as rateId.
     */
    private long id;
    private long userId;
    private long targetId;
    private ItemType targetType;
    private RateStatus status;
    private int score;
    private int episodes;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public long getTargetId() {
        return targetId;
    }

    public ItemType getTargetType() {
        return targetType;
    }

    public RateStatus getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }

    public int getEpisodes() {
        return episodes;
    }
}
