/*
 * Loads one user's clubs when the view first attaches, and again on each loadClubs call. The
 * repository's request is wrapped in appendLoadingLogic with the view and subscribed through
 * unsubscribeOnDestroy. Success shows the count and the list, and a failure shows the network
 * view.
 */
package com.daldator.shikimori.presentation.presenter.clubs;

import com.daldator.shikimori.domain.user.UserRepository;
import com.daldator.shikimori.entity.clubs.domain.Club;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.clubs.ClubsView;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import java.util.List;

/**
 * A user's clubs and how many there are; none shows the empty view.
 */
public class ClubsPresenter extends BasePresenter<ClubsView> {
    private final UserRepository repository;
    private final long userId;

    public ClubsPresenter(UserRepository repository, long userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The first attach is the only automatic load; later loads come from calls to loadClubs,
        // for example a retry.
        loadClubs();
    }

    public void loadClubs() {
        // Each call starts a new request and registers it with unsubscribeOnDestroy; an error only
        // switches to the network view and shows no message.
        unsubscribeOnDestroy(CommonExtensionsKt.appendLoadingLogic(repository.getClubs(userId), getViewState())
                .subscribe(this::showClubs, error -> getViewState().showNetworkView()));
    }

    private void showClubs(List<Club> clubs) {
        getViewState().showClubsCount(clubs.size());
        getViewState().showData(clubs);
        // The count (0) and the empty list are still passed to the view first; only then are the
        // content hidden and the empty view shown.
        if (clubs.isEmpty()) {
            getViewState().showContent(false);
            getViewState().showEmptyView();
        }
    }
}
