/*
 * Extends BaseFilterView with two list-display calls: one typed to SimpleListItem, one accepting a
 * list of any element type.
 */
package com.daldator.shikimori.presentation.view.filter2;

import com.daldator.shikimori.entity.common.presentation.SimpleListItem;
import com.daldator.shikimori.presentation.view.base.filter.BaseFilterView;

import java.util.List;

public interface FilterView extends BaseFilterView {
    void showSimpleData(List<SimpleListItem> list);

    void showCustomData(List<?> list);
}
