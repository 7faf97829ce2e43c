/*
 * Shows the filter groups of one item type in a single list and forwards each action to a
 * FilterPresenter: value taps, inversions, reset, accept and back. The static arguments and
 * createPresenter methods let screens share the same argument format and presenter setup; this
 * screen also gives its presenter a FilterViewState. Accepted filters go to the parent
 * SearchFragment, and then the screen pops itself off the back stack.
 */
package com.daldator.shikimori.presentation.view.filter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.filter.FilterPresenter;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.filter.adapter.FilterAdapter;
import com.daldator.shikimori.presentation.view.search.SearchFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * The filters of one search type, every group at once; opened over the search screen, which gets
 * the accepted filters.
 */
public class FilterFragment extends BaseFragment implements FilterView {
    /**
     * Argument keys, written by arguments and read by createPresenter; they are package-visible.
     */
    static final String TYPE = "type";
    static final String FILTERS = "filters";

    FilterPresenter presenter;
    private FilterAdapter adapter;

    /**
     * The arguments come from the arguments method, which copies the filters.
     */
    public static FilterFragment newInstance(ItemType type, HashMap<String, List<FilterItem>> filters) {
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(arguments(type, filters));
        return fragment;
    }

    /**
     * The type and a copy of the chosen filters, for either filter screen.
     */
    public static Bundle arguments(ItemType type, HashMap<String, List<FilterItem>> filters) {
        // Each group's list is copied into a new ArrayList, so the map stored in the Bundle holds
        // ArrayList values and later changes to the caller's lists do not reach it. For example,
        // {genre: [a, b]} becomes a new map with a new list [a, b].
        HashMap<String, ArrayList<FilterItem>> copy = new HashMap<>();
        for (Map.Entry<String, List<FilterItem>> group : filters.entrySet()) copy.put(group.getKey(), new ArrayList<>(group.getValue()));
        Bundle args = new Bundle();
        args.putSerializable(TYPE, type);
        args.putSerializable(FILTERS, copy);
        return args;
    }

    /**
     * The presenter of both filter screens, for the one these arguments are of.
     */
    @SuppressWarnings("unchecked")
    public static FilterPresenter createPresenter(BaseFragment screen) {
        Bundle args = screen.requireArguments();
        // Reads back what arguments stored; the unchecked cast views the ArrayList values as List.
        FilterPresenter filterPresenter = new FilterPresenter((ItemType) args.getSerializable(TYPE),
                (HashMap<String, List<FilterItem>>) args.getSerializable(FILTERS),
                screen.getApp().searchUseCase.get(), screen.getApp().resourceManager.get());
        BasePresenterInjector.injectHelper(filterPresenter, screen.getApp().appHelper.get());
        return filterPresenter;
    }

    @SuppressWarnings("unchecked")
    public FilterPresenter getPresenter() {
        FilterPresenter filterPresenter = createPresenter(this);
        // This screen's commands are those of FilterView.
        filterPresenter.setViewState((MvpViewState) new FilterViewState());
        return filterPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CommonExtensionsKt.setupNavigation(toolbar, R.drawable.ic_arrow_back, () -> {
            presenter.onBackClicked();
            return Unit.INSTANCE;
        });
        // The first callback inverts a value and the second selects it. Each returns Unit because
        // the adapter takes Kotlin functions.
        adapter = new FilterAdapter((item, group) -> {
            presenter.onInvert(item, group);
            return Unit.INSTANCE;
        }, (item, group) -> {
            presenter.onSelect(item, group);
            return Unit.INSTANCE;
        });
        RecyclerView list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.resetButton).setOnClickListener(v -> presenter.onResetClicked());
        view.findViewById(R.id.acceptButton).setOnClickListener(v -> presenter.onAcceptClicked());
    }

    @Override
    protected void onRetry() {
        presenter.onRetry();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showData(List<?> data) {
        // The items are shown as given; the cast only changes the element type.
        adapter.setItems((List<Object>) data);
    }

    @Override
    public void setResetEnabled(boolean enabled) {
        requireView().findViewById(R.id.resetButton).setEnabled(enabled);
    }

    @Override
    public void onFiltersAccepted(HashMap<String, List<FilterItem>> filters) {
        ((SearchFragment) requireParentFragment()).onFiltersAccepted(filters);
        // The screen closes only after the search screen has the filters.
        onBackPressed();
    }

    /**
     * Closes this screen, back to the search under it.
     */
    @Override
    public void onBackPressed() {
        // Pops the top back-stack entry of the manager that holds this fragment. With the search
        // screen as parent, that is the search screen's child manager.
        requireFragmentManager().popBackStack();
    }
}
