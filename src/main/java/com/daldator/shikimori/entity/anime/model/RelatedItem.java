/*
 * Adds no state and no behaviour to Related; the constructor hands all four values to the
 * superclass.
 */
package com.daldator.shikimori.entity.anime.model;

import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.common.model.RelationType;
import com.daldator.shikimori.entity.rates.domain.RateStatus;
import com.daldator.shikimori.entity.related.Related;

/**
 * A related entry as the anime reads give it.
 */
public class RelatedItem extends Related {
    /**
     * rateId is a boxed Long and may be null; it is passed on unchecked.
     */
    public RelatedItem(Entity linked, RelationType relation, Long rateId, RateStatus rateStatus) {
        super(linked, relation, rateId, rateStatus);
    }
}
