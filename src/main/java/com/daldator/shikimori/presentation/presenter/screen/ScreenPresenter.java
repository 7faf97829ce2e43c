package com.daldator.shikimori.presentation.presenter.screen;

import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.domain.person.PersonDescriptionInteractor;
import com.daldator.shikimori.domain.repository.Repository;
import com.daldator.shikimori.domain.user.UserRepository;
import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.presentation.presenter.common.state.StateHolder;
import com.daldator.shikimori.presentation.presenter.common.viewmodel.ViewModelFactory;
import com.daldator.shikimori.presentation.presenter.person.PersonPresenter;
import com.daldator.shikimori.presentation.presenter.screen.converter.PresenterMapper;
import com.daldator.shikimori.presentation.view.character.CharacterView;

import io.reactivex.Single;

/**
 * One character's page: a person's page read from the characters, plus the anime and manga the
 * character is in.
 */
public class ScreenPresenter extends PersonPresenter
{
	/**
	 * The user repository and the history interactor come with the factory; a character's page
	 * needs neither.
	 */
	public ScreenPresenter(Repository repository, UserRepository userRepository, PresenterMapper mapper, DataCache dataCache,
			PersonDescriptionInteractor personDescription, HistoryInteractor historyInteractor,
			StateHolder stateHolder, ViewModelFactory viewModelFactory)
	{
		// The user repository and the history interactor stop here. Everything else passes on to
		// the person page.
		super(repository, mapper, viewModelFactory, personDescription, dataCache, stateHolder);
	}
	
	@Override
	protected Single<Content> load(long id)
	{
		// Characters come from the same repository, so loading, errors and expanding work as they
		// do for a person.
		return repository.getCharacter(id);
	}
	
	@Override
	protected void showPerson(Content content)
	{
		// super shows the head, info and description first. The view state must be a
		// CharacterView, or the cast throws ClassCastException.
		super.showPerson(content);
		((CharacterView) getViewState()).setEntries(mapper.convertEntries(content.getAnimes()), mapper.convertSecondaryEntries(content.getMangas()));
	}
}
