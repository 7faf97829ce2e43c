package com.daldator.shikimori.domain.theme;

/**
 * The app's theme, as the related screen's presenter is given it with its other settings; the
 * rows read the theme themselves (RelatedItemMapperImpl), so nothing is asked of it yet.
 */
public class ThemeHelper {
}
