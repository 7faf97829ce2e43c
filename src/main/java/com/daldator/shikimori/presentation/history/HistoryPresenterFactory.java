/*
 * Dagger factory that builds a HistoryPresenter from three providers: the interactor and converter
 * go into the constructor, and the AppInteractor goes to BasePresenterInjector.injectHelper
 * afterwards. get, createPresenter and the static provideHistoryPresenter all end in the same
 * path, and each call creates a new presenter.
 */
package com.daldator.shikimori.presentation.history;

import com.daldator.shikimori.domain.app.AppInteractor;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.history.converter.HistoryConverter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HistoryPresenterFactory implements Factory<HistoryPresenter> {
  private final Provider<HistoryInteractor> interactorProvider;

  private final Provider<HistoryConverter> converterProvider;

  private final Provider<AppInteractor> appProvider;

  public HistoryPresenterFactory(
      Provider<HistoryInteractor> interactorProvider,
      Provider<HistoryConverter> converterProvider,
      Provider<AppInteractor> appProvider) {
    this.interactorProvider = interactorProvider;
    this.converterProvider = converterProvider;
    this.appProvider = appProvider;
  }

  public static HistoryPresenter provideHistoryPresenter(
      Provider<HistoryInteractor> interactorProvider,
      Provider<HistoryConverter> converterProvider,
      Provider<AppInteractor> appProvider) {
    // Each provider's get runs on every presenter creation, so whether the interactor and
    // converter are shared between presenters depends on how those providers are bound.
    HistoryPresenter object =
        new HistoryPresenter(interactorProvider.get(), converterProvider.get());
    // Injection runs only after the constructor returns, so anything injectHelper sets is not yet
    // there while the HistoryPresenter constructor runs.
    BasePresenterInjector.injectHelper(object, appProvider.get());
    return object;
  }

  public static HistoryPresenterFactory create(
      Provider<HistoryInteractor> interactorProvider,
      Provider<HistoryConverter> converterProvider,
      Provider<AppInteractor> appProvider) {
    return new HistoryPresenterFactory(interactorProvider, converterProvider, appProvider);
  }

  public HistoryPresenter createPresenter() {
    return provideHistoryPresenter(interactorProvider, converterProvider, appProvider);
  }

  @Override
  public HistoryPresenter get() {
    return createPresenter();
  }
}
