/*
 * Shows a paged list of titles for either the main tab or the calendar tab, chosen by the kind
 * string in the arguments. providePresenter and onViewCreated each derive the same calendar flag
 * from that string: one passes it to CollectionPresenter, the other uses it to pick the title.
 * Scrolling near the end asks the presenter for the next page, and a retry reloads the first page.
 * showData hands each list to the SearchAdapter.
 */
package com.daldator.shikimori.presentation.view.collection;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.collection.CollectionPresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.common.recycler.PageScrollListener;
import com.daldator.shikimori.presentation.view.history.HistoryView;
import com.daldator.shikimori.presentation.view.search.SearchAdapter;

import java.util.List;

/**
 * The root of the main and calendar tabs: catalogue titles, a row opening its details. It shows
 * them through the paged list contract that history uses too.
 */
public class CollectionFragment extends BaseFragment implements HistoryView {
    public static final String ANIME = "anime";
    public static final String CALENDAR = "calendar";
    private static final String KIND = "kind";

    CollectionPresenter presenter;
    private SearchAdapter adapter;

    public static CollectionFragment newInstance(String kind) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        args.putString(KIND, kind);
        fragment.setArguments(args);
        return fragment;
    }

    public CollectionPresenter providePresenter() {
        // Only the exact string CALENDAR selects calendar mode; ANIME, any other kind and a
        // missing kind all give the main list. Calling equals on the constant keeps a null kind
        // from throwing.
        CollectionPresenter collectionPresenter = new CollectionPresenter(getApp().collectionUseCase.get(),
                CALENDAR.equals(requireArguments().getString(KIND)));
        BasePresenterInjector.injectHelper(collectionPresenter, getApp().appHelper.get());
        return collectionPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean calendar = CALENDAR.equals(requireArguments().getString(KIND));
        setTitle(getString(calendar ? R.string.tab_calendar : R.string.tab_main));
        // presenter must already be bound here, because its naming setting is read once and fixed
        // in the adapter. A row click opens that title's AnimeFragment by id.
        adapter = new SearchAdapter(getApp().imageLoader.get(), presenter.isRussianNaming(),
                item -> open(AnimeFragment.newInstance(item.getId())));
        RecyclerView list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new PageScrollListener(() -> presenter.loadNextPage()));
    }

    @Override
    protected void onRetry() {
        presenter.loadFirstPage();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showData(List<?> data) {
        // Unchecked cast: element types are not checked here, and the list is passed on as it is.
        adapter.setItems((List<Object>) data);
    }
}
