/*
 * Dagger factory that builds a RelatedPresenter from seven providers. get() delegates to the
 * static newInstance. newInstance takes one value from each provider, passes six of them to the
 * presenter constructor, then hands the AppInteractor to BasePresenterInjector.injectHelper on the
 * finished instance. create() only stores the providers, so nothing is resolved until get() runs.
 */
package com.daldator.shikimori.presentation.related;

import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.domain.app.AppInteractor;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.domain.preferences.Preferences;
import com.daldator.shikimori.domain.theme.ThemeHelper;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.common.view.RelatedView;
import com.daldator.shikimori.presentation.related.mapping.RelatedItemMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RelatedPresenterFactory implements Factory<RelatedPresenter> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<ThemeHelper> themeHelperProvider;

  private final Provider<HistoryInteractor> profileProvider;

  private final Provider<RelatedItemMapper> mapperProvider;

  private final Provider<DataCache> settingsProvider;

  private final Provider<RelatedView> viewProvider;

  private final Provider<AppInteractor> appProvider;

  public RelatedPresenterFactory(
      Provider<Preferences> preferencesProvider,
      Provider<ThemeHelper> themeHelperProvider,
      Provider<HistoryInteractor> profileProvider,
      Provider<RelatedItemMapper> mapperProvider,
      Provider<DataCache> settingsProvider,
      Provider<RelatedView> viewProvider,
      Provider<AppInteractor> appProvider) {
    this.preferencesProvider = preferencesProvider;
    this.themeHelperProvider = themeHelperProvider;
    this.profileProvider = profileProvider;
    this.mapperProvider = mapperProvider;
    this.settingsProvider = settingsProvider;
    this.viewProvider = viewProvider;
    this.appProvider = appProvider;
  }

  @Override
  public RelatedPresenter get() {
    return newInstance(preferencesProvider, themeHelperProvider, profileProvider, mapperProvider, settingsProvider, viewProvider, appProvider);
  }

  public static RelatedPresenter newInstance(
      Provider<Preferences> preferencesProvider,
      Provider<ThemeHelper> themeHelperProvider,
      Provider<HistoryInteractor> profileProvider,
      Provider<RelatedItemMapper> mapperProvider,
      Provider<DataCache> settingsProvider,
      Provider<RelatedView> viewProvider,
      Provider<AppInteractor> appProvider) {
    // Arguments are positional, so their order here must match the RelatedPresenter constructor
    // parameters. The view is resolved at this point too, which makes it a construction-time
    // dependency.
    RelatedPresenter instance = new RelatedPresenter(preferencesProvider.get(), themeHelperProvider.get(), profileProvider.get(), mapperProvider.get(), settingsProvider.get(), viewProvider.get());
    // The AppInteractor is set only after the constructor returns, so the presenter cannot use it
    // inside its own constructor.
    BasePresenterInjector.injectHelper(instance,appProvider.get());

    return instance;
  }

  /**
   * Only stores the providers; no provider is called until get().
   */
  public static RelatedPresenterFactory create(
      Provider<Preferences> preferencesProvider,
      Provider<ThemeHelper> themeHelperProvider,
      Provider<HistoryInteractor> profileProvider,
      Provider<RelatedItemMapper> mapperProvider,
      Provider<DataCache> settingsProvider,
      Provider<RelatedView> viewProvider,
      Provider<AppInteractor> appProvider) {
    return new RelatedPresenterFactory(preferencesProvider, themeHelperProvider, profileProvider, mapperProvider, settingsProvider, viewProvider, appProvider);
  }
}
