/*
 * Sets a ClubsFragment's imageLoader field from outside the fragment by plain assignment.
 */
package com.daldator.shikimori.presentation.view.clubs;

import com.daldator.shikimori.utils.images.ImageLoader;

public final class ClubsFieldInjector {
    public static void injectImageLoader(ClubsFragment target, ImageLoader value) {
        target.imageLoader = value;
    }
}
