package com.daldator.shikimori.presentation.presenter.screen;

import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.domain.person.PersonDescriptionInteractor;
import com.daldator.shikimori.domain.repository.Repository;
import com.daldator.shikimori.domain.user.UserRepository;
import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.entity.person.domain.PersonHead;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.presenter.common.state.StateHolder;
import com.daldator.shikimori.presentation.presenter.common.viewmodel.ViewModelFactory;
import com.daldator.shikimori.presentation.presenter.screen.converter.PresenterMapper;
import com.daldator.shikimori.presentation.view.character.CharacterView;
import com.daldator.shikimori.utils.CommonExtensionsKt;

/**
 * One character's page through the page mapper: head, info (expanded or not, as the state holder
 * keeps it for the character) with the roles, description, and the anime and manga it is in.
 */
public class ScreenPresenter extends BasePresenter<CharacterView> {
    private final Repository repository;
    private final PresenterMapper mapper;
    private final DataCache dataCache;
    private final PersonDescriptionInteractor personDescription;
    private final StateHolder stateHolder;
    private final ViewModelFactory viewModelFactory;

    private long characterId;
    private Content content;

    /**
     * The user repository and the history interactor come with the factory; a character's page
     * needs neither.
     */
    public ScreenPresenter(Repository repository, UserRepository userRepository, PresenterMapper mapper, DataCache dataCache,
                           PersonDescriptionInteractor personDescription, HistoryInteractor historyInteractor,
                           StateHolder stateHolder, ViewModelFactory viewModelFactory) {
        this.repository = repository;
        this.mapper = mapper;
        this.dataCache = dataCache;
        this.personDescription = personDescription;
        this.stateHolder = stateHolder;
        this.viewModelFactory = viewModelFactory;
    }

    public void setCharacterId(long characterId) {
        this.characterId = characterId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadCharacter();
    }

    public void loadCharacter() {
        unsubscribeOnDestroy(CommonExtensionsKt.appendLoadingLogic(repository.getCharacter(characterId), getViewState())
                .subscribe(this::showCharacter, error -> getViewState().showNetworkView()));
    }

    public void onExpandClicked() {
        stateHolder.setExpanded(characterId, !stateHolder.isExpanded(characterId));
        showContent();
    }

    private void showCharacter(Content content) {
        this.content = content;
        PersonHead head = mapper.convertPerson(content);
        getViewState().setTitle(head.getName());
        getViewState().setHead(head);
        showContent();
        getViewState().setDescription(mapper.convertDescription(personDescription.getDescription(content.getDescription())));
        getViewState().setEntries(mapper.convertEntries(content.getAnimes()), mapper.convertSecondaryEntries(content.getMangas()));
    }

    private void showContent() {
        getViewState().setContent(mapper.convertContent(content, stateHolder.isExpanded(characterId)),
                mapper.convertRoles(content, viewModelFactory.createRoles(content, dataCache.isRussianNaming())));
    }
}
