/*
 * Static setters that write a DispatchingAndroidInjector for fragments and an ImageLoader straight
 * into a SearchFragment's fields, one field per method, with no checks on either argument.
 */
package com.daldator.shikimori.presentation.view.search;

import com.daldator.shikimori.utils.images.ImageLoader;

public final class SearchFragmentInjector {

    public static void setFragmentManagerProvider(SearchFragment instance, dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentManagerProvider) {
        instance.fragmentManagerProvider = fragmentManagerProvider;
    }

    public static void setImageLoader(SearchFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
