/*
 * Supplies ScreenPresenter instances through Dagger's Factory interface by keeping nine providers
 * and resolving them only when a presenter is requested. Eight of the providers feed the
 * ScreenPresenter constructor. The ninth, the AppHelper provider, is applied afterwards through
 * BasePresenterInjector. Both get and the static createPresenter run this same path, and
 * newInstance mirrors the constructor. The factory's only state is its nine final provider
 * references, so whether presenters share dependency objects depends on what those providers
 * return.
 */
package com.daldator.shikimori.presentation.presenter.screen;

import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.domain.app.AppHelper;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.domain.person.PersonDescriptionInteractor;
import com.daldator.shikimori.domain.repository.Repository;
import com.daldator.shikimori.domain.user.UserRepository;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.common.state.StateHolder;
import com.daldator.shikimori.presentation.presenter.common.viewmodel.ViewModelFactory;
import com.daldator.shikimori.presentation.presenter.screen.converter.PresenterMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory
		implements Factory<ScreenPresenter>
{
	private final Provider<Repository> repositoryProvider;
	private final Provider<UserRepository> userRepositoryProvider;
	private final Provider<PresenterMapper> mapperProvider;
	private final Provider<DataCache> dataCacheProvider;
	private final Provider<PersonDescriptionInteractor> personDescriptionProvider;
	private final Provider<HistoryInteractor> historyInteractorProvider;
	private final Provider<StateHolder> stateHolderProvider;
	private final Provider<ViewModelFactory> viewModelFactoryProvider;
	/**
	 * Kept apart from the other eight because its value is not a constructor argument but is set
	 * on the presenter once construction finishes.
	 */
	private final Provider<AppHelper> helperProvider;
	
	/**
	 * Only stores the providers and calls no get(), so no dependency is resolved until a presenter
	 * is requested.
	 */
	public PresenterFactory(Provider<Repository> repository, Provider<UserRepository> userRepository, Provider<PresenterMapper> mapper, Provider<DataCache> dataCache, Provider<PersonDescriptionInteractor> personDescription, Provider<HistoryInteractor> historyInteractor, Provider<StateHolder> stateHolder, Provider<ViewModelFactory> viewModelFactory, Provider<AppHelper> helper)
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
	 * Each provider's get() is called once per presenter, in argument order, and the helper is
	 * resolved last, after construction.
	 */
	public static ScreenPresenter createPresenter(Provider<Repository> repository, Provider<UserRepository> userRepository, Provider<PresenterMapper> mapper, Provider<DataCache> dataCache, Provider<PersonDescriptionInteractor> personDescription, Provider<HistoryInteractor> historyInteractor, Provider<StateHolder> stateHolder, Provider<ViewModelFactory> viewModelFactory, Provider<AppHelper> helper)
	{
		// The arguments must follow the ScreenPresenter constructor's parameter order. Swapping
		// two providers of the same type would compile yet wire the wrong objects.
		ScreenPresenter presenter = new ScreenPresenter(repository.get(), userRepository.get(), mapper.get(), dataCache.get(), personDescription.get(), historyInteractor.get(), stateHolder.get(), viewModelFactory.get());
		// The helper is set only after the constructor returns, so it is not available while the
		// presenter is being constructed.
		BasePresenterInjector.injectHelper(presenter, helper.get());
		return presenter;
	}
	
	/**
	 * Equivalent to calling the constructor; building the factory resolves none of the providers.
	 */
	public static PresenterFactory newInstance(Provider<Repository> repository, Provider<UserRepository> userRepository, Provider<PresenterMapper> mapper, Provider<DataCache> dataCache, Provider<PersonDescriptionInteractor> personDescription, Provider<HistoryInteractor> historyInteractor, Provider<StateHolder> stateHolder, Provider<ViewModelFactory> viewModelFactory, Provider<AppHelper> helper)
	{
		return new PresenterFactory(repository, userRepository, mapper, dataCache, personDescription, historyInteractor, stateHolder, viewModelFactory, helper);
	}
	
	/**
	 * Returns a freshly built presenter on each call.
	 */
	@Override
	public ScreenPresenter get()
	{
		// Passes the stored providers in the same order as the constructor received them.
		return createPresenter(repositoryProvider, userRepositoryProvider, mapperProvider, dataCacheProvider, personDescriptionProvider, historyInteractorProvider, stateHolderProvider, viewModelFactoryProvider, helperProvider);
	}
	
}
