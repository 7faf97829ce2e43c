package com.daldator.shikimori.presentation.presenter.screen;

import a.b.c_2;
import com.daldator.shikimori.data.local.cache.DataCache;
import com.daldator.shikimori.domain.app.AppHelper;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.domain.person.PersonDescriptionInteractor;
import com.daldator.shikimori.domain.repository.Repository;
import com.daldator.shikimori.domain.user.UserRepository;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.common.state.StateHolder;
import com.daldator.shikimori.presentation.presenter.common.viewmodel.ViewModelFactory;
import com.daldator.shikimori.presentation.presenter.screen.converter.PresenterMapper;
import javax.a.a_2;

/**
 * Builds a new ScreenPresenter on every request; it holds providers rather than instances, so
 * dependencies are resolved per presenter, not once at construction.
 */
public final class PresenterFactory
		implements c_2
{
	private final a_2<Repository> repositoryProvider;
	private final a_2<UserRepository> userRepositoryProvider;
	private final a_2<PresenterMapper> mapperProvider;
	private final a_2<DataCache> dataCacheProvider;
	private final a_2<PersonDescriptionInteractor> personDescriptionProvider;
	private final a_2<HistoryInteractor> historyInteractorProvider;
	private final a_2<StateHolder> stateHolderProvider;
	private final a_2<ViewModelFactory> viewModelFactoryProvider;
	private final a_2<AppHelper> helperProvider;
	
	/**
	 * Only stores the providers; nothing is resolved here, so a provider that fails surfaces only
	 * when get() is called.
	 */
	public PresenterFactory(a_2<Repository> repository, a_2<UserRepository> userRepository, a_2<PresenterMapper> mapper, a_2<DataCache> dataCache, a_2<PersonDescriptionInteractor> personDescription, a_2<HistoryInteractor> historyInteractor, a_2<StateHolder> stateHolder, a_2<ViewModelFactory> viewModelFactory, a_2<AppHelper> helper)
	{
		repositoryProvider = repository;
		userRepositoryProvider = userRepository;
		mapperProvider = mapper;
		dataCacheProvider = dataCache;
		personDescriptionProvider = personDescription;
		historyInteractorProvider = historyInteractor;
		stateHolderProvider = stateHolder;
		viewModelFactoryProvider = viewModelFactory;
		helperProvider = helper;
	}
	
	/**
	 * Each provider's b() is called once per presenter, in argument order, and the helper is
	 * resolved last, after construction.
	 */
	public static ScreenPresenter createPresenter(a_2<Repository> repository, a_2<UserRepository> userRepository, a_2<PresenterMapper> mapper, a_2<DataCache> dataCache, a_2<PersonDescriptionInteractor> personDescription, a_2<HistoryInteractor> historyInteractor, a_2<StateHolder> stateHolder, a_2<ViewModelFactory> viewModelFactory, a_2<AppHelper> helper)
	{
		// Argument order must match the ScreenPresenter constructor exactly, since several
		// parameters could be swapped without the reordering being visible here.
		ScreenPresenter presenter = new ScreenPresenter(repository.b(), userRepository.b(), mapper.b(), dataCache.b(), personDescription.b(), historyInteractor.b(), stateHolder.b(), viewModelFactory.b());
		// The helper is not a constructor argument, so it is set after construction; code running
		// inside the constructor cannot rely on it yet.
		BasePresenterInjector.injectHelper(presenter, helper.b());
		return presenter;
	}
	
	public static PresenterFactory newInstance(a_2<Repository> repository, a_2<UserRepository> userRepository, a_2<PresenterMapper> mapper, a_2<DataCache> dataCache, a_2<PersonDescriptionInteractor> personDescription, a_2<HistoryInteractor> historyInteractor, a_2<StateHolder> stateHolder, a_2<ViewModelFactory> viewModelFactory, a_2<AppHelper> helper)
	{
		return new PresenterFactory(repository, userRepository, mapper, dataCache, personDescription, historyInteractor, stateHolder, viewModelFactory, helper);
	}
	
	/**
	 * Typed accessor; b() delegates here so both return the same freshly built presenter.
	 */
	public ScreenPresenter get()
	{
		return createPresenter(repositoryProvider, userRepositoryProvider, mapperProvider, dataCacheProvider, personDescriptionProvider, historyInteractorProvider, stateHolderProvider, viewModelFactoryProvider, helperProvider);
	}
	
	/**
	 * Untyped entry point required by c_2; it returns a new ScreenPresenter on each call, never a
	 * cached one.
	 */
	@Override
	public Object b()
	{
		return get();
	}
}
