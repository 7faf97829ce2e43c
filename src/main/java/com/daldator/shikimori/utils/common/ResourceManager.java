package com.daldator.shikimori.utils.common;

import android.content.Context;

/**
 * Strings for code that holds no context.
 */
public class ResourceManager {
    private final Context context;

    public ResourceManager(Context context) {
        this.context = context;
    }

    public String getString(int id, Object... args) {
        // Even with no args the string is formatted, so a literal % in it must be escaped.
        return context.getString(id, args);
    }
}
