/*
 * Adds search-specific operations to BasePaginatedView: opening a filter for an ItemType with
 * FilterItem lists grouped under string keys, filter and back buttons, empty-text variants,
 * filter-icon state and type selection by position.
 */
package com.daldator.shikimori.presentation.view.search;

import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.presentation.view.base.paginated.BasePaginatedView;

import java.util.HashMap;
import java.util.List;

public interface SearchView extends BasePaginatedView {

    void showFilter(ItemType filter, HashMap<String, List<FilterItem>> filterGroups);

    void addBackButton();

    void showFilterButton();

    void hideFilterButton();

    void setSimpleEmptyText();

    void setDefaultEmptyText();

    void updateFilterIcon(boolean filtered);

    void selectType(int position);
}
