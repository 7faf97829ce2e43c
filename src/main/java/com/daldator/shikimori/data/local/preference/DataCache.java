/*
 * Keeps the user's display settings in the private "settings" preferences file; the only setting
 * so far is the Russian-naming flag, which reads false until it is set.
 */
package com.daldator.shikimori.data.local.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's display settings.
 */
public class DataCache {
    private final SharedPreferences preferences;

    public DataCache(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Whether titles are shown under their Russian names.
     */
    public boolean isRussianNaming() {
        return preferences.getBoolean("russian_naming", false);
    }

    /**
     * apply() writes to disk in the background, but the new value is readable from the preferences
     * right away.
     */
    public void setRussianNaming(boolean russian) {
        preferences.edit().putBoolean("russian_naming", russian).apply();
    }
}
