package com.daldator.shikimori.entity.related;

import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.common.model.RelationType;
import com.daldator.shikimori.entity.rates.domain.RateStatus;

/**
 * A title linked to another one (an anime or a manga), with the relation and, when the user has
 * it in their list, the user's rate id and status.
 */
public class Related {
    private Entity linked;
    private RelationType relation;
    /**
     * rateId and rateStatus are null when the title is not in the user's list; rateId is boxed so
     * that it can be null.
     */
    private Long rateId;
    private RateStatus rateStatus;

    public Related(Entity linked, RelationType relation, Long rateId, RateStatus rateStatus) {
        this.linked = linked;
        this.relation = relation;
        this.rateId = rateId;
        this.rateStatus = rateStatus;
    }

    public Entity getLinked() {
        return linked;
    }

    public RelationType getRelation() {
        return relation;
    }

    public Long getRateId() {
        return rateId;
    }

    public RateStatus getRateStatus() {
        return rateStatus;
    }
}
