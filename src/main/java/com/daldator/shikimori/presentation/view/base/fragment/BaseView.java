package com.daldator.shikimori.presentation.view.base.fragment;

import com.arellomobile.mvp.MvpView;

/**
 * The base states of a fragment screen, under the show/hide names.
 */
public interface BaseView extends MvpView {
    /**
     * BaseFragment has each of these methods, so a screen extending it needs no code of its own
     * for them.
     */
    void showLoading();

    void hideLoading();

    void showLightLoading();

    void hideLightLoading();

    void showContent(boolean show);

    void setTitle(String title);

    void showNetworkView();

    void hideNetworkView();

    void showEmptyView();

    void hideEmptyView();

    void onBackPressed();
}
