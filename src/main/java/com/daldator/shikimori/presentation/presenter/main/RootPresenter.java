/*
 * Routes a reselected tab name to a matching action on the view. It keeps no state, and any name
 * other than the five constants is rejected.
 */
package com.daldator.shikimori.presentation.presenter.main;

import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.main.MainView;

/**
 * The tab host's presenter: a reselected tab clears its back stack, or for search and rates at
 * their root runs the tab's action.
 */
public class RootPresenter extends BasePresenter<MainView> {
    public static final String MAIN = "main";
    public static final String CALENDAR = "calendar";
    public static final String SEARCH = "search";
    public static final String RATES = "rates";
    public static final String MORE = "more";

    public void onTabReselected(String tab) {
        switch (tab) {
            case MAIN:
                getViewState().clearMainBackStack();
                break;
            case CALENDAR:
                getViewState().clearCalendarBackStack();
                break;
            case SEARCH:
                getViewState().searchActionOrClearSearchBackStack();
                break;
            case RATES:
                getViewState().rateActionOrClearBackStack();
                break;
            case MORE:
                getViewState().clearMoreBackStack();
                break;
            default:
                // An unknown tab name throws instead of doing nothing.
                throw new IllegalArgumentException("No tab " + tab);
        }
    }
}
