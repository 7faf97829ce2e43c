/*
 * Finds which style resource the context's theme names through its themeStyle attribute.
 */
package com.daldator.shikimori.utils;

import android.content.Context;
import android.util.TypedValue;

import com.daldator.shikimori.R;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * The style resource the context's theme was built from.
     */
    public static int getCurrentTheme(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.themeStyle, value, true);
        // Stays 0 when the theme does not define the attribute.
        return value.resourceId;
    }
}
