package com.daldator.shikimori.entity.rates.domain;

import com.daldator.shikimori.R;

/**
 * Where a title is in the user's list, in the order the status dialogs list them.
 */
public enum RateStatus {
    /**
     * Declaration order is the dialog order; moving a constant reorders the dialogs and changes
     * every ordinal().
     */
    PLANNED(R.string.rate_status_planned),
    WATCHING(R.string.rate_status_watching),
    REWATCHING(R.string.rate_status_rewatching),
    COMPLETED(R.string.rate_status_completed),
    ON_HOLD(R.string.rate_status_on_hold),
    DROPPED(R.string.rate_status_dropped);

    /**
     * The status's name as the screens show it.
     */
    public final int nameId;

    RateStatus(int nameId) {
        this.nameId = nameId;
    }
}
