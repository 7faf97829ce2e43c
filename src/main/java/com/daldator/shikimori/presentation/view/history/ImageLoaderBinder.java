/*
 * Assigns the given ImageLoader straight into the history screen's imageLoader field.
 */
package com.daldator.shikimori.presentation.view.history;

import com.daldator.shikimori.utils.images.ImageLoader;

public final class ImageLoaderBinder {
    public static void injectImageLoader(HistoryScreen screen, ImageLoader loader) {
        screen.imageLoader = loader;
    }
}
