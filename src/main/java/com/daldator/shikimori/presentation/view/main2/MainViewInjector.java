package com.daldator.shikimori.presentation.view.main2;

public final class MainViewInjector {

    /**
     * Only stores the injector on the fragment; nothing is checked, so a null injector is stored
     * as is.
     */
    public static void inject(MainFragment instance, a.a.c_2<androidx.fragment.app.d_2> injector) {
        instance.injector = injector;
    }
}
