/*
 * Supplies the page loader that BasePresenter calls with a page number. In calendar mode the
 * loader returns the whole calendar as page 1, otherwise it asks the use case for that page of
 * anime.
 */
package com.daldator.shikimori.presentation.presenter.collection;

import com.daldator.shikimori.domain.collection.CollectionUseCase;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.history.HistoryView;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;

/**
 * A catalogue list: the anime catalogue page by page, or the calendar in one page.
 */
public class CollectionPresenter extends BasePresenter<HistoryView> {
    private final CollectionUseCase useCase;
    private final boolean calendar;

    public CollectionPresenter(CollectionUseCase useCase, boolean calendar) {
        this.useCase = useCase;
        this.calendar = calendar;
    }

    @Override
    protected Function1<Integer, Single<List<Anime>>> createPageLoader() {
        if (calendar) {
            // Page 1 returns the calendar and every later page is an empty list, so the calendar
            // is delivered once; for example, page 2 gives [].
            return page -> page == 1 ? useCase.getCalendar() : Single.just(Collections.<Anime>emptyList());
        }
        // The page number goes straight to getAnimes, so paging is left to the use case.
        return useCase::getAnimes;
    }

    /**
     * Read from the use case on each call, so it follows the current setting rather than a value
     * kept here.
     */
    public boolean isRussianNaming() {
        return useCase.isRussianNaming();
    }
}
