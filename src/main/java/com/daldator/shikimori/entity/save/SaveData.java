package com.daldator.shikimori.entity.save;

import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.rates.domain.RateStatus;

/**
 * A change to the user's rate of one title. No rate id: the rate is created; no status: the rate
 * is removed; a null score or episodes is left as it is.
 */
public class SaveData {
    /**
     * Boxed so that null can mean "no rate yet": the save creates one.
     */
    private final Long rateId;
    private final long targetId;
    private final ItemType targetType;
    /**
     * Null removes the rate, as onStatusSelected(null) does.
     */
    private final RateStatus status;
    /**
     * Boxed so that null (leave as is) stays distinct from a real 0.
     */
    private final Integer score;
    private final Integer episodes;

    public SaveData(Long rateId, long targetId, ItemType targetType, RateStatus status, Integer score, Integer episodes) {
        this.rateId = rateId;
        this.targetId = targetId;
        this.targetType = targetType;
        this.status = status;
        this.score = score;
        this.episodes = episodes;
    }

    public Long getRateId() {
        return rateId;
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

    public Integer getScore() {
        return score;
    }

    public Integer getEpisodes() {
        return episodes;
    }
}
