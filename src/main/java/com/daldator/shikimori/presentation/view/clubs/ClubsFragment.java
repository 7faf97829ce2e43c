/*
 * Shows one user's clubs. providePresenter builds a ClubsPresenter for the userId stored by
 * newInstance, and onViewCreated sets up the toolbar and the list. The presenter then pushes the
 * clubs through showData and their total through showClubsCount. A retry from the base fragment
 * asks the presenter to load the clubs again.
 */
package com.daldator.shikimori.presentation.view.clubs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.clubs.domain.Club;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.clubs.ClubsPresenter;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;

import java.util.List;

import kotlin.Unit;

/**
 * A user's clubs under their count.
 */
public class ClubsFragment extends BaseFragment implements ClubsView {
    private static final String USER_ID = "userId";

    ClubsPresenter presenter;
    ImageLoader imageLoader;
    private ClubsAdapter adapter;

    public static ClubsFragment newInstance(long userId) {
        ClubsFragment fragment = new ClubsFragment();
        Bundle args = new Bundle();
        args.putLong(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    public ClubsPresenter providePresenter() {
        // requireArguments throws if the fragment was not made through newInstance, and getLong
        // returns 0 when the key is absent.
        ClubsPresenter clubsPresenter = new ClubsPresenter(getApp().userRepository.get(), requireArguments().getLong(USER_ID));
        BasePresenterInjector.injectHelper(clubsPresenter, getApp().appHelper.get());
        return clubsPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clubs;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.clubs_title));
        setEmptyText(R.string.clubs_empty);
        // The back action is a Kotlin function, so the Java lambda must return Unit.INSTANCE.
        CommonExtensionsKt.setupNavigation(view.findViewById(R.id.toolbar), R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        // The adapter keeps imageLoader as it is at this point, so imageLoader must be set before
        // the view is created.
        adapter = new ClubsAdapter(imageLoader);
        RecyclerView list = view.findViewById(R.id.clubsList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void onRetry() {
        presenter.loadClubs();
    }

    @Override
    public void showData(List<Club> clubs) {
        adapter.setItems(clubs);
    }

    /**
     * requireView throws IllegalStateException if this runs while the fragment has no view. The
     * count picks the plural form and is also the number shown.
     */
    @Override
    public void showClubsCount(int clubCount) {
        ((TextView) requireView().findViewById(R.id.clubsCountView))
                .setText(getResources().getQuantityString(R.plurals.clubs_count, clubCount, clubCount));
    }
}
