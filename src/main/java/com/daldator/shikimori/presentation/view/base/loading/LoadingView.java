package com.daldator.shikimori.presentation.view.base.loading;

import com.arellomobile.mvp.MvpView;

/**
 * The loading, content, empty and network states that appendLoadingLogic toggles.
 */
public interface LoadingView extends MvpView {
    /**
     * BaseFragment's on-prefixed methods forward to the matching show and hide methods.
     */
    void onShowLoading();

    void onHideLoading();

    void onShowLightLoading();

    void onHideLightLoading();

    void showContent(boolean show);

    void hideEmptyView();

    void hideNetworkView();
}
