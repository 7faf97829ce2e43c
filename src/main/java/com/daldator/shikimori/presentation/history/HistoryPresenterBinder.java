/*
 * Supplies the view state for the history presenter; each call builds a new HistoryViewState, so
 * separate calls never share recorded commands.
 */
package com.daldator.shikimori.presentation.history;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.daldator.shikimori.presentation.view.history.HistoryViewState;

public class HistoryPresenterBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HistoryViewState();
    }
}
