package com.daldator.shikimori.presentation.view.base.view;

import com.daldator.shikimori.presentation.view.base.mvp.MvpBaseView;

/**
 * A screen inside a tab: the base states and a way back.
 */
public interface BaseView extends MvpBaseView {
    /**
     * Leaves this screen and stays within the tab.
     */
    void onBackPressed();
}
