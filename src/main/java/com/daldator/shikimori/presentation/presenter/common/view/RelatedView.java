/*
 * A view contract with a single callback, which receives the related titles as ready list items.
 */
package com.daldator.shikimori.presentation.presenter.common.view;

import com.daldator.shikimori.entity.related.RelatedListItem;
import com.daldator.shikimori.presentation.view.base.mvp.MvpBaseView;

import java.util.List;

/**
 * A list of related titles.
 */
public interface RelatedView extends MvpBaseView {
    void showRelated(List<RelatedListItem> items);
}
