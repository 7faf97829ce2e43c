package com.daldator.shikimori.entity.related;

import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.rates.domain.RateStatus;

/**
 * One row of a related or similar list: the title, its relation label as subtitle, a styled line
 * of status, year, kind and count, and the user's rate of it (rate id -1 when none).
 */
public class RelatedListItem {
    private final long id;
    /**
     * -1 stands for no rate, because a primitive long cannot be null.
     */
    private final long rateId;
    private final ItemType type;
    private final String title;
    /**
     * A CharSequence rather than a String, so style spans on the status, year, kind and count line
     * are kept.
     */
    private final CharSequence condition;
    private final String image;
    private final String subtitle;
    private final RateStatus rateStatus;
    private final boolean highlighted;

    /**
     * Everything is stored as given; the caller supplies the subtitle text and the -1 rate id.
     */
    public RelatedListItem(long id, long rateId, ItemType type, String title, CharSequence condition, String image,
                           String subtitle, RateStatus rateStatus, boolean highlighted) {
        this.id = id;
        this.rateId = rateId;
        this.type = type;
        this.title = title;
        this.condition = condition;
        this.image = image;
        this.subtitle = subtitle;
        this.rateStatus = rateStatus;
        this.highlighted = highlighted;
    }

    public long getId() {
        return id;
    }

    public long getRateId() {
        return rateId;
    }

    public ItemType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getCondition() {
        return condition;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public RateStatus getRateStatus() {
        return rateStatus;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
