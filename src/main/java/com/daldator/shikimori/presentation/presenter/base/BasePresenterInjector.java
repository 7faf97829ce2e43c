package com.daldator.shikimori.presentation.presenter.base;

import com.daldator.shikimori.domain.app.AppInteractor;

/**
 * Sets the members a presenter gets after construction.
 */
public final class BasePresenterInjector {
    private BasePresenterInjector() {
    }

    /**
     * Writes the field directly, so a second call replaces the first helper.
     */
    public static void injectHelper(BasePresenter<?> presenter, AppInteractor helper) {
        presenter.app = helper;
    }
}
