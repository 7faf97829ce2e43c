package com.daldator.shikimori.presentation.view.base.mvp;

import com.daldator.shikimori.presentation.view.base.loading.LoadingView;

/**
 * Loading states plus the title and the empty and network views a screen shows.
 */
public interface MvpBaseView extends LoadingView {
    /**
     * Each screen sets its own title; the fragments here do it while their view is created.
     */
    void setTitle(String title);

    /**
     * Callers set the text first with setEmptyText, as the fragments here do.
     */
    void showEmptyView();

    void showNetworkView();
}
