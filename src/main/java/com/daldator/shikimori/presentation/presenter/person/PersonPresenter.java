/*
 * Loads a page's content when the view first attaches, or on each loadPerson call, and keeps it in
 * content. It converts the head, the content with the roles, and the description through the
 * mapper. A later expand toggle re-renders only the content part from the stored content. load and
 * showPerson are protected so a subclass can change the source and add to what is shown.
 */
package com.daldator.shikimori.presentation.presenter.person;

import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.domain.person.PersonDescriptionInteractor;
import com.daldator.shikimori.domain.repository.Repository;
import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.entity.person.domain.PersonHead;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.presenter.common.state.StateHolder;
import com.daldator.shikimori.presentation.presenter.common.viewmodel.ViewModelFactory;
import com.daldator.shikimori.presentation.presenter.screen.converter.PresenterMapper;
import com.daldator.shikimori.presentation.view.person.PersonView;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import io.reactivex.Single;

/**
 * One person's page: head, info with the roles, and description, through the page mapper; the
 * info starts collapsed, and the state holder keeps it expanded or not for the page.
 */
public class PersonPresenter extends BasePresenter<PersonView> {
    /**
     * Protected so subclasses can use the repository and mapper in their own overrides of load and
     * showPerson.
     */
    protected final Repository repository;
    protected final PresenterMapper mapper;
    private final ViewModelFactory viewModelFactory;
    private final PersonDescriptionInteractor descriptionInteractor;
    private final DataCache dataCache;
    private final StateHolder stateHolder;

    /**
     * Stays 0 until setPersonId runs, which has to happen before the first view attach triggers
     * the load. It is also the key used in the state holder.
     */
    private long personId;
    /**
     * Set by showPerson and reused by showContent, so a toggle re-renders without loading again.
     */
    private Content content;

    public PersonPresenter(Repository repository, PresenterMapper mapper, ViewModelFactory viewModelFactory,
                           PersonDescriptionInteractor descriptionInteractor, DataCache dataCache, StateHolder stateHolder) {
        this.repository = repository;
        this.mapper = mapper;
        this.viewModelFactory = viewModelFactory;
        this.descriptionInteractor = descriptionInteractor;
        this.dataCache = dataCache;
        this.stateHolder = stateHolder;
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPerson();
    }

    public void loadPerson() {
        unsubscribeOnDestroy(CommonExtensionsKt.appendLoadingLogic(load(personId), getViewState())
                .subscribe(this::showPerson, error -> getViewState().showNetworkView()));
    }

    /**
     * The overridable source of the page; loadPerson passes personId to it.
     */
    protected Single<Content> load(long id) {
        return repository.getPerson(id);
    }

    public void onExpandClicked() {
        // The state is flipped in the shared holder, so it is kept for this id beyond the
        // presenter's lifetime.
        stateHolder.setExpanded(personId, !stateHolder.isExpanded(personId));
        showContent();
    }

    protected void showPerson(Content content) {
        this.content = content;
        PersonHead head = mapper.convertPerson(content);
        getViewState().setTitle(head.getName());
        getViewState().setHead(head);
        // The head and title are set first; the description is converted after the content is sent
        // to the view.
        showContent();
        getViewState().setDescription(mapper.convertDescription(descriptionInteractor.getDescription(content.getDescription())));
    }

    private void showContent() {
        // The expanded flag and the naming setting are read on every render, so a toggle or a
        // naming change is picked up on the next call.
        getViewState().setContent(mapper.convertContent(content, stateHolder.isExpanded(personId)),
                mapper.convertRoles(content, viewModelFactory.createRoles(content, dataCache.isRussianNaming())));
    }
}
