package com.daldator.shikimori.presentation.view.anime;

import com.daldator.shikimori.presentation.view.base.BaseView;

/**
 * Anime screen view; all its methods come from the base view.
 */
public interface AnimeView extends BaseView {

}
