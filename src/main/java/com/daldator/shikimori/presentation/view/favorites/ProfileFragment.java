/*
 * Acts as a HistoryView whose presenter delivers SectionData objects; each one is bound to the
 * holder registered for its SectionType. Each of the three holders owns its own SectionAdapter. A
 * tap on the history row or the clubs footer opens a further screen for the signed-in user's id.
 */
package com.daldator.shikimori.presentation.view.favorites;

import android.os.Bundle;
import android.view.View;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.profile.model.SectionData;
import com.daldator.shikimori.entity.profile.model.SectionType;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.profile.ProfilePresenter;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.clubs.ClubsFragment;
import com.daldator.shikimori.presentation.view.history.HistoryScreen;
import com.daldator.shikimori.presentation.view.history.HistoryView;
import com.daldator.shikimori.presentation.view.profile.adapter.SectionAdapter;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The root of the more tab: the signed-in user's friends, clubs and favourites, one section each
 * (an empty one hidden), and the way to the user's history. The clubs section's footer opens the
 * clubs screen.
 */
public class ProfileFragment extends BaseFragment implements HistoryView {
    /**
     * Set by the presenter binder.
     */
    ProfilePresenter presenter;
    /**
     * One holder per section type, filled in onViewCreated. showData needs a holder for each type
     * it receives: friends, clubs or favourites.
     */
    private final Map<SectionType, ProfileSectionHolder> holders = new EnumMap<>(SectionType.class);

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    public ProfilePresenter providePresenter() {
        ProfilePresenter profilePresenter = new ProfilePresenter(getApp().collectionUseCase.get());
        BasePresenterInjector.injectHelper(profilePresenter, getApp().appHelper.get());
        return profilePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.profile_title));
        holders.put(SectionType.FRIENDS, holder(view, R.id.friendsSection));
        holders.put(SectionType.CLUBS, holder(view, R.id.clubsSection));
        holders.put(SectionType.FAVORITES, holder(view, R.id.favoritesSection));
        // Opens the signed-in user's history, titled with the history string.
        view.findViewById(R.id.historyView).setOnClickListener(v ->
                open(HistoryScreen.newInstance(userId(), getString(R.string.profile_history))));
    }

    private ProfileSectionHolder holder(View view, int sectionId) {
        // Each section gets its own adapter; the callback receives the type of the section whose
        // footer was tapped.
        return new ProfileSectionHolder(view.findViewById(sectionId), new SectionAdapter(getApp().imageLoader.get(), type -> {
            // Only the clubs section ends with a footer (ProfileRepository).
            if (type == SectionType.CLUBS) open(ClubsFragment.newInstance(userId()));
        }));
    }

    private long userId() {
        // Read from the session on each call, not cached.
        return getApp().session.getUserId();
    }

    @Override
    protected void onRetry() {
        // Retry loads again from the first page.
        presenter.loadFirstPage();
    }

    @Override
    public void showData(List<?> data) {
        for (Object section : data) {
            // Holders are found by type, so the order of sections in data does not matter. Each
            // element must be a SectionData of one of the three registered types.
            holders.get(((SectionData) section).getType()).bind((SectionData) section);
        }
    }
}
