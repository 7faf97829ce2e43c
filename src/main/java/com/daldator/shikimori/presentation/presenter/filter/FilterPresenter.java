/*
 * Loads the genres, then builds an ordered map from each group header to its selectable values,
 * presetting them from the filters passed in. Select, invert and reset replace items in that map
 * and redraw it through showGroups. Accept turns the selected items back into a map keyed by group
 * id. openGroup holds the navigation state of the second screen and is used only when the view is
 * a FilterView.
 */
package com.daldator.shikimori.presentation.presenter.filter;

import android.text.TextUtils;

import com.daldator.shikimori.R;
import com.daldator.shikimori.domain.search.SearchUseCase;
import com.daldator.shikimori.entity.anime.model.AnimeKind;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.common.domain.SelectableItem;
import com.daldator.shikimori.entity.common.model.ReleaseStatus;
import com.daldator.shikimori.entity.common.presentation.SectionItem;
import com.daldator.shikimori.entity.common.presentation.SeparatorItem;
import com.daldator.shikimori.entity.common.presentation.SimpleListItem;
import com.daldator.shikimori.entity.manga.model.MangaKind;
import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.base.filter.BaseFilterView;
import com.daldator.shikimori.presentation.view.filter2.FilterView;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.common.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter groups of one search type (kind, status, genre), with the values chosen so far; a
 * value is selected (required) or inverted (excluded). Serves both filter screens: the first
 * shows every group at once, the second (filter2.FilterView) lists the groups and opens one.
 */
public class FilterPresenter extends BasePresenter<BaseFilterView> {
    /**
     * These keys are the group ids in the groups map, the keys read from the chosen map, and the
     * keys of the accepted filters.
     */
    public static final String KIND = "type";
    public static final String STATUS = "status";
    public static final String GENRE = "genre";

    private final ItemType type;
    /**
     * Only read, in addGroup, to preset which values start selected or inverted; choices made on
     * the screen never write to it.
     */
    private final HashMap<String, List<FilterItem>> chosen;
    private final SearchUseCase searchUseCase;
    private final ResourceManager resourceManager;
    /**
     * Insertion order (kind, status, genre) gives the order of the sections and rows. Lookups
     * elsewhere compare groups by id, not by the key object.
     */
    private final Map<SimpleListItem, List<SelectableItem>> groups = new LinkedHashMap<>();
    /**
     * Null means the list of groups is shown; otherwise it holds the map's own key for the open
     * group.
     */
    private SimpleListItem openGroup;

    public FilterPresenter(ItemType type, HashMap<String, List<FilterItem>> chosen, SearchUseCase searchUseCase,
                           ResourceManager resourceManager) {
        this.type = type;
        this.chosen = chosen;
        this.searchUseCase = searchUseCase;
        this.resourceManager = resourceManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setTitle(resourceManager.getString(R.string.filter_title));
        // Kinds and statuses come from enums, but they are built only after the genres arrive, so
        // a genre failure shows no groups at all.
        loadGroups();
    }

    public void onRetry() {
        loadGroups();
    }

    private void loadGroups() {
        unsubscribeOnDestroy(CommonExtensionsKt.appendLoadingLogic(searchUseCase.getGenres(), getViewState())
                .subscribe(genres -> {
                    // Clearing first keeps a retry or a repeated load from stacking groups on top
                    // of the old ones.
                    groups.clear();
                    List<String> kinds = new ArrayList<>();
                    List<String> kindNames = new ArrayList<>();
                    // For any type other than ANIME or MANGA, kinds stays empty and the kind group
                    // is skipped below.
                    if (type == ItemType.ANIME) {
                        for (AnimeKind kind : AnimeKind.values()) {
                            kinds.add(kind.name());
                            kindNames.add(resourceManager.getString(kind.nameId));
                        }
                    } else if (type == ItemType.MANGA) {
                        // Novels are the ranobe type.
                        for (MangaKind kind : MangaKind.values()) {
                            if (kind == MangaKind.NOVEL) continue;
                            kinds.add(kind.name());
                            kindNames.add(resourceManager.getString(kind.nameId));
                        }
                    }
                    List<String> statuses = new ArrayList<>();
                    List<String> statusNames = new ArrayList<>();
                    for (ReleaseStatus status : ReleaseStatus.values()) {
                        statuses.add(status.name());
                        statusNames.add(resourceManager.getString(status.nameId));
                    }
                    // Status and genre are always added, even when the genre list is empty.
                    if (!kinds.isEmpty()) addGroup(KIND, R.string.filter_kind, kinds, kindNames);
                    addGroup(STATUS, R.string.filter_status, statuses, statusNames);
                    List<String> genreIds = new ArrayList<>();
                    List<String> genreNames = new ArrayList<>();
                    for (FilterItem genre : genres) {
                        genreIds.add(genre.getId());
                        genreNames.add(genre.getName());
                    }
                    addGroup(GENRE, R.string.filter_genre, genreIds, genreNames);
                    showGroups();
                }, error -> getViewState().showNetworkView()));
    }

    private void addGroup(String key, int titleId, List<String> ids, List<String> names) {
        // A group key missing from chosen gives an empty list, so every value starts unselected.
        List<FilterItem> chosenItems = chosen.containsKey(key) ? chosen.get(key) : Collections.emptyList();
        List<SelectableItem> items = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            FilterItem chosenItem = null;
            // A linear scan by id; if chosen holds the same id twice, the last match wins.
            for (FilterItem item : chosenItems) if (item.getId().equals(ids.get(i))) chosenItem = item;
            // An item is inverted only when it is also chosen and the chosen entry has invert set;
            // for example, a chosen genre with invert false starts selected but not inverted.
            items.add(new SelectableItem(ids.get(i), names.get(i), chosenItem != null, chosenItem != null && chosenItem.isInvert()));
        }
        groups.put(new SimpleListItem(key, resourceManager.getString(titleId)), items);
    }

    public void onSelect(SelectableItem item, SimpleListItem group) {
        change(item, group, false);
    }

    public void onInvert(SelectableItem item, SimpleListItem group) {
        change(item, group, true);
    }

    /**
     * The group is matched by id, so any SimpleListItem with the same id works. The select() or
     * invert() result replaces the item at its index in the live list.
     */
    private void change(SelectableItem item, SimpleListItem group, boolean invert) {
        for (Map.Entry<SimpleListItem, List<SelectableItem>> entry : groups.entrySet()) {
            if (!entry.getKey().getId().equals(group.getId())) continue;
            List<SelectableItem> items = entry.getValue();
            for (int i = 0; i < items.size(); i++) {
                SelectableItem current = items.get(i);
                if (current.getId().equals(item.getId())) items.set(i, invert ? current.invert() : current.select());
            }
        }
        showGroups();
    }

    public void onResetClicked() {
        for (List<SelectableItem> items : groups.values()) {
            // Every item in every group is replaced by its clear() result, and the open group is
            // kept.
            for (int i = 0; i < items.size(); i++) items.set(i, items.get(i).clear());
        }
        showGroups();
    }

    public void onAcceptClicked() {
        // Only groups with at least one selected item get a key. For example, one inverted genre
        // and nothing else gives {genre: [that genre, invert true]}, and no choices give an empty
        // map.
        HashMap<String, List<FilterItem>> filters = new HashMap<>();
        for (Map.Entry<SimpleListItem, List<SelectableItem>> group : groups.entrySet()) {
            ArrayList<FilterItem> items = new ArrayList<>();
            for (SelectableItem item : group.getValue()) {
                if (item.isSelected()) items.add(new FilterItem(item.getId(), item.getTitle(), item.isInverted()));
            }
            if (!items.isEmpty()) filters.put(group.getKey().getId(), items);
        }
        getViewState().onFiltersAccepted(filters);
    }

    /**
     * Opens one group on the screen that lists the groups.
     */
    public void onGroupClicked(SimpleListItem group) {
        // The stored key is kept rather than the argument, so groups.get(openGroup) finds the
        // list; an unknown id leaves openGroup as it was.
        for (SimpleListItem key : groups.keySet()) if (key.getId().equals(group.getId())) openGroup = key;
        showGroups();
    }

    /**
     * Back from an open group to the list of groups; else back from the screen.
     */
    public void onBackClicked() {
        // With no group open, the back press is passed to the view.
        if (openGroup == null) {
            getViewState().onBackPressed();
            return;
        }
        openGroup = null;
        showGroups();
    }

    /**
     * Builds both forms on every call, the full sections and the one-row-per-group summary, then
     * shows the one this view type and state need.
     */
    private void showGroups() {
        BaseFilterView view = getViewState();
        boolean anyChosen = false;
        List<Object> sections = new ArrayList<>();
        List<SimpleListItem> rows = new ArrayList<>();
        for (Map.Entry<SimpleListItem, List<SelectableItem>> group : groups.entrySet()) {
            List<String> names = new ArrayList<>();
            for (SelectableItem item : group.getValue()) {
                if (!item.isSelected()) continue;
                anyChosen = true;
                // An inverted value is shown through the filter_not string with its title.
                names.add(item.isInverted() ? resourceManager.getString(R.string.filter_not, item.getTitle()) : item.getTitle());
            }
            // A separator goes between sections, never before the first one.
            if (!sections.isEmpty()) sections.add(new SeparatorItem());
            // The items are copied so the view gets a snapshot that later items.set calls do not
            // change.
            sections.add(new SectionItem(group.getKey(), new ArrayList<>(group.getValue())));
            String title = group.getKey().getTitle();
            // With nothing chosen the row is just the group title; otherwise filter_group_chosen
            // combines the title with the names joined by ", ".
            rows.add(new SimpleListItem(group.getKey().getId(), names.isEmpty() ? title
                    : resourceManager.getString(R.string.filter_group_chosen, title, TextUtils.join(", ", names))));
        }
        view.setResetEnabled(anyChosen);
        // A view that is not a FilterView always gets every section at once and ignores openGroup.
        if (!(view instanceof FilterView)) {
            view.showData(sections);
        } else if (openGroup == null) {
            ((FilterView) view).showSimpleData(rows);
        } else {
            ((FilterView) view).showCustomData(Collections.singletonList(new SectionItem(openGroup, new ArrayList<>(groups.get(openGroup)))));
        }
    }
}
