package com.daldator.shikimori.entity.details.presentation;

import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.entity.rates.domain.UserRate;

/**
 * The action buttons' state: the user's rate status (null when the title is not in the list)
 * and the rate itself.
 */
public class PersonAction {
    private final LocalizedName status;
    private final UserRate rate;

    /**
     * Both may be null. They are taken as given, and nothing checks that the status and the rate
     * agree.
     */
    public PersonAction(LocalizedName status, UserRate rate) {
        this.status = status;
        this.rate = rate;
    }

    public LocalizedName getStatus() {
        return status;
    }

    public UserRate getRate() {
        return rate;
    }
}
