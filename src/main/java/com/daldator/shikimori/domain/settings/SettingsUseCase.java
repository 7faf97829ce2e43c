/*
 * Gives callers the naming setting by asking DataCache on every call rather than keeping its own
 * copy.
 */
package com.daldator.shikimori.domain.settings;

import com.daldator.shikimori.data.local.preference.DataCache;

public class SettingsUseCase {
    private final DataCache dataCache;

    public SettingsUseCase(DataCache dataCache) {
        this.dataCache = dataCache;
    }

    public boolean isRussianNaming() {
        return dataCache.isRussianNaming();
    }
}
