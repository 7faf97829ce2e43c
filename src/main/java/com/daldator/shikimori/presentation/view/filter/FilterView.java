package com.daldator.shikimori.presentation.view.filter;

import com.daldator.shikimori.presentation.view.base.view.BaseView;

/**
 * Declares no methods of its own; every command FilterViewState replays comes from BaseView.
 */
public interface FilterView extends BaseView{
}
