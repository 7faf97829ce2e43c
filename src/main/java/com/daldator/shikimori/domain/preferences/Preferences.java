package com.daldator.shikimori.domain.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's list settings.
 */
public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        // This is a private file named "settings"; any other reader of these values must use the
        // same file name and key.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Whether lists of titles highlight those in the user's list; on unless turned off.
     */
    public boolean isRatesHighlighted() {
        return preferences.getBoolean("highlight_rates", true);
    }
}
