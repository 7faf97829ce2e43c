/*
 * Runs the search screen: a paged result list, five type tabs, a query field with a panel of
 * recent queries, and a filter button. User actions go to SearchPresenter, which is built from the
 * fragment's arguments. The presenter answers through the SearchView methods: it selects a tab,
 * shows the filter button and its state, sets the empty text, adds a back button and delivers
 * results. The recent-queries panel shows only while the query field has focus and history exists.
 * Filter screens are added as child fragments over the filter container, and the fragment serves
 * as their injector through HasAndroidInjector.
 */
package com.daldator.shikimori.presentation.view.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entities.search.model.ListHeader;
import com.daldator.shikimori.entities.search.model.ListItem;
import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.search.SearchPresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.character.CharacterFragment;
import com.daldator.shikimori.presentation.view.common.recycler.PageScrollListener;
import com.daldator.shikimori.presentation.view.main2.MainFragment;
import com.daldator.shikimori.presentation.view.person.PersonFragment;
import com.daldator.shikimori.presentation.view.search.input.InputDiffAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import kotlin.Unit;

/**
 * The search tab's root (and a screen other screens open, with a back button): type tabs, the
 * query with its recent queries, the filter button, and the results page by page. It hosts the
 * filter screen over itself and injects it.
 */
public class SearchFragment extends BaseFragment implements SearchView, MainFragment.RootAction, HasAndroidInjector {
    private static final String TYPE = "type";
    private static final String WITH_BACK_BUTTON = "with_back_button";
    private static final int HISTORY_SPANS = 4;
    /**
     * A tab's index here is the position sent to onTypeSelected and received by selectType, so
     * this order has to match the presenter's order of types.
     */
    private static final int[] TYPE_VIEWS = {R.id.typeAnime, R.id.typeManga, R.id.typeRanobe, R.id.typeCharacter, R.id.typePerson};

    /**
     * Handed to child fragments, such as the filter screens, through androidInjector.
     */
    DispatchingAndroidInjector<Fragment> fragmentManagerProvider;
    ImageLoader imageLoader;
    SearchPresenter presenter;

    private SearchAdapter adapter;
    private InputDiffAdapter historyAdapter;
    private EditText queryView;
    private RecyclerView historyList;

    public static SearchFragment newInstance(ItemType type, boolean withBackButton) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(TYPE, type);
        args.putBoolean(WITH_BACK_BUTTON, withBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchPresenter getPresenter() {
        // requireArguments throws when the fragment was created without arguments; a missing type
        // falls back to ANIME.
        ItemType type = (ItemType) requireArguments().getSerializable(TYPE);
        SearchPresenter searchPresenter = new SearchPresenter(getApp().searchUseCase.get(),
                type == null ? ItemType.ANIME : type, requireArguments().getBoolean(WITH_BACK_BUTTON));
        BasePresenterInjector.injectHelper(searchPresenter, getApp().appHelper.get());
        return searchPresenter;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // The raw cast widens the Fragment-typed injector to the Object type the interface
        // declares.
        return (AndroidInjector) fragmentManagerProvider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Russian naming setting is read once here, so a change takes effect when the view is
        // created again.
        adapter = new SearchAdapter(imageLoader, getApp().settingsUseCase.get().isRussianNaming(), this::openItem);
        RecyclerView list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new PageScrollListener(() -> presenter.loadNextPage()));

        for (int i = 0; i < TYPE_VIEWS.length; i++) {
            // Copied into a final local so each listener keeps its own tab index.
            final int position = i;
            view.findViewById(TYPE_VIEWS[i]).setOnClickListener(v -> presenter.onTypeSelected(position));
        }
        view.findViewById(R.id.filterButton).setOnClickListener(v -> presenter.onFilterClicked());

        // A tapped query is put into the field and searched at once; removing one deletes it by
        // the ListItem's id and rebuilds the panel.
        historyAdapter = new InputDiffAdapter(query -> {
            queryView.setText(query);
            search();
            return Unit.INSTANCE;
        }, item -> {
            presenter.onHistoryItemRemoved(item.getId());
            showHistory();
            return Unit.INSTANCE;
        });
        historyList = view.findViewById(R.id.historyList);
        // A query and its close button share a line; the header has one of its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), HISTORY_SPANS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = historyAdapter.getItems().get(position);
                // With HISTORY_SPANS at 4, a ListItem takes 1 span, a query String takes 3 and
                // anything else (the header) takes all 4, so each line of 4 holds one query and
                // its close item.
                return item instanceof ListItem ? 1 : item instanceof String ? HISTORY_SPANS - 1 : HISTORY_SPANS;
            }
        });
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);

        queryView = view.findViewById(R.id.queryView);
        // Because the panel follows focus, clearFocus in search and requestFocus in onRootAction
        // open and close it too.
        queryView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showHistory();
            else historyList.setVisibility(View.GONE);
        });
        queryView.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and get the keyboard's default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
    }

    private void search() {
        presenter.onSearch(queryView.getText().toString());
        // Clearing focus hides the history panel through the focus listener, and the keyboard is
        // closed after that.
        queryView.clearFocus();
        InputMethodManager keyboard = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(queryView.getWindowToken(), 0);
    }

    /**
     * The recent queries under their header; none, no panel.
     */
    private void showHistory() {
        List<Object> items = new ArrayList<>();
        List<String> queries = presenter.getHistory();
        // The header is added only when there is history, and each query adds two items, its text
        // and a ListItem for its close button, so two queries give five items.
        if (!queries.isEmpty()) items.add(new ListHeader(getString(R.string.search_history)));
        for (String query : queries) {
            items.add(query);
            items.add(new ListItem(query));
        }
        historyAdapter.setItems(items);
        // The panel stays hidden when the list is empty or the field has lost focus, for example
        // after a removal made while unfocused.
        historyList.setVisibility(queries.isEmpty() || !queryView.hasFocus() ? View.GONE : View.VISIBLE);
    }

    private void openItem(Entity item) {
        // The item's linked type, not its class, picks the screen, and the item's id is passed to
        // that screen.
        switch (item.getLinkedType()) {
            case ANIME:
                open(AnimeFragment.newInstance(item.getId()));
                break;
            case CHARACTER:
                open(CharacterFragment.newInstance(item.getId()));
                break;
            case PERSON:
                open(PersonFragment.newInstance(item.getId()));
                break;
            default:
                // Manga and ranobe have no screen of their own.
                break;
        }
    }

    /**
     * The search tab reselected at its root: back to the query, with the recent queries.
     */
    @Override
    public void onRootAction() {
        // Focusing the field also shows the history through the focus listener, and the keyboard
        // is then requested for it.
        queryView.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(queryView, 0);
    }

    /**
     * The filter screen's result.
     */
    public void onFiltersAccepted(HashMap<String, List<FilterItem>> filters) {
        presenter.onFiltersAccepted(filters);
    }

    @Override
    protected void onRetry() {
        presenter.loadFirstPage();
    }

    @Override
    public void showFilter(ItemType filter, HashMap<String, List<FilterItem>> filterGroups) {
        // Anime, the type with the most groups, lists its groups first; manga and ranobe show all at once.
        Fragment screen = filter == ItemType.ANIME
                ? com.daldator.shikimori.presentation.view.filter2.FilterFragment.newInstance(filter, filterGroups)
                : com.daldator.shikimori.presentation.view.filter.FilterFragment.newInstance(filter, filterGroups);
        // The filter replaces whatever is in the container, and addToBackStack lets it be popped
        // off to show the results again.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.filterContainer, screen)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void addBackButton() {
        CommonExtensionsKt.setupNavigation(requireView().findViewById(R.id.toolbar), R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showFilterButton() {
        requireView().findViewById(R.id.filterButton).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterButton() {
        requireView().findViewById(R.id.filterButton).setVisibility(View.GONE);
    }

    @Override
    public void setSimpleEmptyText() {
        setEmptyText(R.string.search_empty);
    }

    @Override
    public void setDefaultEmptyText() {
        setEmptyText(R.string.empty_default);
    }

    @Override
    public void updateFilterIcon(boolean filtered) {
        TextView filterButton = requireView().findViewById(R.id.filterButton);
        // Both the activated state and the icon mark that filters are set, so they change
        // together.
        filterButton.setActivated(filtered);
        filterButton.setCompoundDrawablesWithIntrinsicBounds(filtered ? R.drawable.ic_search_filter_active : R.drawable.ic_search_filter, 0, 0, 0);
    }

    @Override
    public void selectType(int position) {
        // Only the tab at position is selected and all others are cleared; a position outside 0 to
        // 4 clears them all.
        for (int i = 0; i < TYPE_VIEWS.length; i++) requireView().findViewById(TYPE_VIEWS[i]).setSelected(i == position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showData(List<?> data) {
        // The presenter's list is handed over unchanged; the cast only changes its static type.
        adapter.setItems((List<Object>) data);
    }
}
