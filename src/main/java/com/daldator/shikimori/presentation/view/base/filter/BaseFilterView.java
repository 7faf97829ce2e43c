package com.daldator.shikimori.presentation.view.base.filter;

import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.presentation.view.base.view.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * A filter screen: its groups, the reset button and the accepted filters.
 */
public interface BaseFilterView extends BaseView {
    /**
     * The accepted filters, each string key with the items chosen for it.
     */
    void onFiltersAccepted(HashMap<String, List<FilterItem>> filters);

    void showData(List<?> data);

    void setResetEnabled(boolean enabled);
}
