/*
 * Writes the Dagger fragment injector into MainFragment's injector field, so that field must be
 * visible from this package.
 */
package com.daldator.shikimori.presentation.view.main2;

public final class MainViewInjector {

    public static void inject(MainFragment instance, dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment> injector) {
        instance.injector = injector;
    }
}
