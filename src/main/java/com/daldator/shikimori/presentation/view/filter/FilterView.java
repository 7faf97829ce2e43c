package com.daldator.shikimori.presentation.view.filter;

import com.daldator.shikimori.presentation.view.base.filter.BaseFilterView;

/**
 * Declares no methods of its own; every command FilterViewState replays comes from BaseFilterView.
 */
public interface FilterView extends BaseFilterView{
}
