package com.daldator.shikimori.presentation.view.base.paginated;

import com.daldator.shikimori.presentation.view.base.view.BaseView;

import java.util.List;

/**
 * A list loaded page by page: showData gets every item loaded so far.
 */
public interface BasePaginatedView extends BaseView {
    /**
     * Receives the whole list each time, so implementations replace rows rather than append them.
     */
    void showData(List<?> data);

    void showPageLoading();

    void hidePageLoading();

    void onAllData();
}
