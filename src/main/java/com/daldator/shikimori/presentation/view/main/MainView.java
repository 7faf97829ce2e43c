package com.daldator.shikimori.presentation.view.main;

import com.daldator.shikimori.presentation.view.base.mvp.MvpBaseView;

/**
 * The tab host: what reselecting a tab does.
 */
public interface MainView extends MvpBaseView {
    void clearMainBackStack();

    void clearCalendarBackStack();

    /**
     * Clears the search tab's stack, or runs its root action when nothing was stacked.
     */
    void searchActionOrClearSearchBackStack();

    void rateActionOrClearBackStack();

    void clearMoreBackStack();
}
