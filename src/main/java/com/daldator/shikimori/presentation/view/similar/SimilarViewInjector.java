/*
 * Assigns the injected ImageLoader to SimilarFragment's imageLoader field, which must be visible
 * from this package.
 */
package com.daldator.shikimori.presentation.view.similar;

import com.daldator.shikimori.utils.images.ImageLoader;

public final class SimilarViewInjector {

    public static void inject(SimilarFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
