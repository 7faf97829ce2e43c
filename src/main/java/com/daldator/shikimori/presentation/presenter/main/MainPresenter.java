package com.daldator.shikimori.presentation.presenter.main;

import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.main2.MainView;

/**
 * A tab's presenter. The tab's screens have presenters of their own, so it adds nothing.
 */
public class MainPresenter extends BasePresenter<MainView> {
}
