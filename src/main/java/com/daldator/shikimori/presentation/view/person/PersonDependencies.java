/*
 * Static setters that write a DataCache and an ImageLoader straight into a PersonFragment's
 * fields; setComponent is the one that sets dataCache.
 */
package com.daldator.shikimori.presentation.view.person;

import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.utils.images.ImageLoader;

public final class PersonDependencies {

    public static void setComponent(PersonFragment personFragment, DataCache dataCache) {
        personFragment.dataCache = dataCache;
    }

    public static void setImageLoader(PersonFragment personFragment, ImageLoader imageLoader) {
        personFragment.imageLoader = imageLoader;
    }
}
