/*
 * Keeps a fixed registry of three class-keyed maps. The static initializer fills them once, and
 * afterwards they are only read. For a presenter class it returns a fresh view state, for a view
 * class the list of its presenter binders, and for a strategy class one shared strategy instance.
 * View states are built lazily through providers, so a state class that cannot be instantiated
 * fails only when it is looked up. Lookups never add entries. An unknown presenter or strategy
 * gives null, and an unknown view gives an empty list.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry Moxy looks up, written by hand: each presenter's view state, each view's presenter
 * binders and one instance of each strategy the commands name.
 */
public final class MoxyReflector {
    /**
     * Presenter class to the provider that makes its view state. Most entries come from viewState
     * and build a new instance on every call. One entry is a binder object stored directly as the
     * provider, so how that presenter's state is made depends on that class.
     */
    private static final Map<Class<?>, ViewStateProvider> viewStates = new HashMap<>();
    /**
     * View class to its binders. The stored list is handed to every caller without copying, and it
     * is fixed-size, so add or remove on it throws UnsupportedOperationException.
     */
    private static final Map<Class<?>, List<Object>> presenterBinders = new HashMap<>();
    /**
     * Strategy class to the one instance every lookup of that class returns, so all commands
     * naming a strategy share its state.
     */
    private static final Map<Class<?>, Object> strategies = new HashMap<>();

    static {
        // Presenters and their view states.
        viewState(com.daldator.shikimori.presentation.presenter.main.RootPresenter.class, com.daldator.shikimori.presentation.view.main.MainViewState.class);
        // This MainViewState is a different class from the one registered for RootPresenter. The
        // two share only their simple name, and the key is the presenter class.
        viewState(com.daldator.shikimori.presentation.presenter.main.MainPresenter.class, com.daldator.shikimori.presentation.view.main2.MainViewState.class);
        // CollectionPresenter, RatesPresenter and ProfilePresenter all map to this same view-state
        // class, yet each lookup still gets its own instance.
        viewState(com.daldator.shikimori.presentation.presenter.collection.CollectionPresenter.class, com.daldator.shikimori.presentation.view.history.HistoryViewState.class);
        viewState(com.daldator.shikimori.presentation.presenter.search.SearchPresenter.class, com.daldator.shikimori.presentation.view.search.SearchViewCommands.class);
        viewState(com.daldator.shikimori.presentation.presenter.filter.FilterPresenter.class, com.daldator.shikimori.presentation.view.filter2.FilterViewBroadcaster.class);
        viewState(com.daldator.shikimori.presentation.presenter.anime.AnimePresenter.class, com.daldator.shikimori.presentation.view.anime.AnimeViewState.class);
        viewState(com.daldator.shikimori.presentation.presenter.similar.SimilarPresenter.class, com.daldator.shikimori.presentation.view.similar.SimilarViewState.class);
        viewState(com.daldator.shikimori.presentation.presenter.person.PersonPresenter.class, com.daldator.shikimori.presentation.view.person.PersonViewState.class);
        viewState(com.daldator.shikimori.presentation.presenter.clubs.ClubsPresenter.class, com.daldator.shikimori.presentation.view.clubs.ClubsViewProxy.class);
        viewState(com.daldator.shikimori.presentation.presenter.screen.ScreenPresenter.class, com.daldator.shikimori.presentation.view.character.CharacterViewState.class);
        // Registered as a ready provider object rather than through viewState. This binder is a
        // different class from the view-side HistoryPresenterBinder registered for HistoryScreen.
        viewStates.put(com.daldator.shikimori.presentation.history.HistoryPresenter.class, new com.daldator.shikimori.presentation.history.HistoryPresenterBinder());
        viewState(com.daldator.shikimori.presentation.presenter.series.episodes.EpisodesPresenter.class, com.daldator.shikimori.presentation.view.episodes.EpisodesViewState.class);
        viewState(com.daldator.shikimori.presentation.presenter.player.EmbeddedPlayerPresenter.class, com.daldator.shikimori.presentation.view.player.embedded.EmbeddedPlayerViewState.class);
        viewState(com.daldator.shikimori.presentation.presenter.series.translations.TranslationsPresenter.class, com.daldator.shikimori.presentation.view.episodes2.EpisodesViewState.class);
        viewState(com.daldator.shikimori.presentation.presenter.rates.RatesPresenter.class, com.daldator.shikimori.presentation.view.history.HistoryViewState.class);
        viewState(com.daldator.shikimori.presentation.presenter.profile.ProfilePresenter.class, com.daldator.shikimori.presentation.view.history.HistoryViewState.class);

        // Views and their binders.
        binders(com.daldator.shikimori.presentation.view.main.MainActivity.class, new com.daldator.shikimori.presentation.view.main.RootPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.main2.MainFragment.class, new com.daldator.shikimori.presentation.view.main2.MainPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.collection.CollectionFragment.class, new com.daldator.shikimori.presentation.view.collection.CollectionPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.search.SearchFragment.class, new com.daldator.shikimori.presentation.view.search.SearchPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.filter.FilterFragment.class, new com.daldator.shikimori.presentation.view.filter.FilterPresenterBinder());
        // A second FilterFragment from another package. Keys are Class objects, so the two do not
        // collide, and each has its own binder.
        binders(com.daldator.shikimori.presentation.view.filter2.FilterFragment.class, new com.daldator.shikimori.presentation.view.filter2.FilterPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.anime.AnimeFragment.class, new com.daldator.shikimori.presentation.view.anime.AnimePresenterBinder());
        binders(com.daldator.shikimori.presentation.view.similar.SimilarFragment.class, new com.daldator.shikimori.presentation.view.similar.SimilarPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.person.PersonFragment.class, new com.daldator.shikimori.presentation.view.person.PersonPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.clubs.ClubsFragment.class, new com.daldator.shikimori.presentation.view.clubs.ClubsPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.character.CharacterFragment.class, new com.daldator.shikimori.presentation.view.character.CharacterPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.history.HistoryScreen.class, new com.daldator.shikimori.presentation.view.history.HistoryPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.episodes.EpisodesFragment.class, new com.daldator.shikimori.presentation.view.episodes.EpisodesPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.player.embedded.EmbeddedPlayerActivity.class, new com.daldator.shikimori.presentation.view.player.embedded.EmbeddedPlayerPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.episodes2.TranslationsFragment.class, new com.daldator.shikimori.presentation.view.episodes2.TranslationsPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.rates.RatesFragment.class, new com.daldator.shikimori.presentation.view.rates.RatesPresenterBinder());
        binders(com.daldator.shikimori.presentation.view.favorites.ProfileFragment.class, new com.daldator.shikimori.presentation.view.favorites.ProfilePresenterBinder());

        // Each strategy is keyed by its own class, so a lookup returns an object of exactly that
        // type.
        strategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        strategies.put(AddToEndStrategy.class, new AddToEndStrategy());
        strategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
        // An app-defined strategy kept alongside the three library ones and shared the same way.
        strategies.put(com.daldator.shikimori.presentation.common.strategy.SearchScreen.class, new com.daldator.shikimori.presentation.common.strategy.SearchScreen());
    }

    /**
     * Registering does not touch the constructor. Only a later getViewState calls newInstance, so
     * a state class without an accessible no-argument constructor fails then, not at class load.
     * If the same presenter is registered twice, the later put replaces the earlier provider.
     */
    private static void viewState(Class<?> presenter, final Class<? extends MvpViewState> viewState) {
        viewStates.put(presenter, new ViewStateProvider() {
            @Override
            public MvpViewState getViewState() {
                try {
                    // A new object per call, so two presenters of one class never share a view
                    // state.
                    return viewState.newInstance();
                } catch (ReflectiveOperationException e) {
                    // Checked reflection failures (instantiation or access) come out unchecked,
                    // wrapping the cause.
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /**
     * Varargs let one view carry binders for several presenters in registration order. A call with
     * none stores an empty list.
     */
    private static void binders(Class<?> view, Object... binders) {
        presenterBinders.put(view, java.util.Arrays.asList(binders));
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = viewStates.get(presenterClass);
        // Null for a presenter with no entry. Otherwise the provider runs and may throw
        // IllegalStateException.
        return provider == null ? null : provider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        List<Object> binders = presenterBinders.get(delegated);
        // Never null, so callers can iterate without a check.
        return binders == null ? Collections.emptyList() : binders;
    }

    public static Object getStrategy(Class<?> strategyClass) {
        // Null for any class not put into the map in the static initializer.
        return strategies.get(strategyClass);
    }
}
