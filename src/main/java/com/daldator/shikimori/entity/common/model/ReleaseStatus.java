package com.daldator.shikimori.entity.common.model;

import com.daldator.shikimori.R;

public enum ReleaseStatus {
    ANONS(R.string.status_anons),
    ONGOING(R.string.status_ongoing),
    /**
     * nameId is a string resource id, so each status needs one to be shown.
     */
    RELEASED(R.string.status_released);

    /**
     * The status's name as the screens show it.
     */
    public final int nameId;

    ReleaseStatus(int nameId) {
        this.nameId = nameId;
    }
}
