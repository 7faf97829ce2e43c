/*
 * Drives a search screen whose results come through the page loader, which asks SearchUseCase for
 * the current type, query, filters and page number. Changing the type, submitting a query or
 * accepting filters updates these fields and refreshes the view's type tab, filter button and
 * icon, and empty text. It then calls loadFirstPage. The use case keeps the history of non-empty
 * queries, and the screen reads and edits that history through it.
 */
package com.daldator.shikimori.presentation.presenter.search;

import com.daldator.shikimori.domain.search.SearchUseCase;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.search.SearchView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;

/**
 * Search in one catalogue at a time (the type tabs), by the query and the chosen filters, page by
 * page; remembers the queries searched.
 */
public class SearchPresenter extends BasePresenter<SearchView> {
    private final SearchUseCase searchUseCase;
    private final boolean withBackButton;
    /**
     * Current catalogue; its ordinal is the tab position, in the same ItemType.values() order that
     * onTypeSelected indexes.
     */
    private ItemType type;
    private String query = "";
    private HashMap<String, List<FilterItem>> filters = new HashMap<>();

    public SearchPresenter(SearchUseCase searchUseCase, ItemType type, boolean withBackButton) {
        this.searchUseCase = searchUseCase;
        this.type = type;
        this.withBackButton = withBackButton;
    }

    /**
     * The view is set up for the starting type before the base class's first-attach step runs.
     */
    @Override
    protected void onFirstViewAttach() {
        if (withBackButton) getViewState().addBackButton();
        showType();
        super.onFirstViewAttach();
    }

    @Override
    protected Function1<Integer, Single<? extends List<?>>> createPageLoader() {
        // The lambda reads the fields on every call, so a new type, query or filter set is used by
        // the next page request without replacing the loader.
        return page -> searchUseCase.search(type, query, filters, page);
    }

    public void onTypeSelected(int position) {
        // Selecting the tab already shown does nothing, so no reload happens.
        if (ItemType.values()[position] == type) return;
        type = ItemType.values()[position];
        // The filter groups differ from type to type.
        filters = new HashMap<>();
        showType();
        loadFirstPage();
    }

    public void onSearch(String text) {
        // Surrounding whitespace is dropped, so a query of only spaces becomes empty: the search
        // runs without text and nothing is added to the history.
        query = text.trim();
        if (!query.isEmpty()) searchUseCase.addToHistory(query);
        showEmptyText();
        loadFirstPage();
    }

    public void onFilterClicked() {
        getViewState().showFilter(type, filters);
    }

    public void onFiltersAccepted(HashMap<String, List<FilterItem>> filters) {
        // The accepted map is kept as passed. An empty map turns the filter icon off and, together
        // with an empty query, brings back the default empty text.
        this.filters = filters;
        getViewState().updateFilterIcon(!filters.isEmpty());
        showEmptyText();
        loadFirstPage();
    }

    public List<String> getHistory() {
        return searchUseCase.getHistory();
    }

    public void onHistoryItemRemoved(String query) {
        searchUseCase.removeFromHistory(query);
    }

    private void showType() {
        SearchView view = getViewState();
        view.selectType(type.ordinal());
        // Only titles have filters.
        if (type == ItemType.CHARACTER || type == ItemType.PERSON) view.hideFilterButton();
        else view.showFilterButton();
        view.updateFilterIcon(!filters.isEmpty());
        showEmptyText();
    }

    /**
     * With a query or filters, "nothing found"; else the screen's default text.
     */
    private void showEmptyText() {
        if (query.isEmpty() && filters.isEmpty()) getViewState().setDefaultEmptyText();
        else getViewState().setSimpleEmptyText();
    }
}
