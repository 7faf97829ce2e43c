/*
 * Feeds a paged history list for one target into HistoryView. createPageLoader builds a function
 * from a page number to a Single that asks HistoryInteractor for that page and maps the result
 * through HistoryConverter. onPageLoaded converts the loaded items again for display and then
 * shows the content. The target id and title come in through plain setters and start as -1 and a
 * blank string.
 */
package com.daldator.shikimori.presentation.history;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.daldator.shikimori.entity.common.presentation.HistoryItem;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.history.converter.HistoryConverter;
import com.daldator.shikimori.presentation.view.history.HistoryView;

import java.util.List;

public final class HistoryPresenter extends BasePresenter {
    private final HistoryInteractor interactor;
    private final HistoryConverter converter;

    private long targetId;
    private String title;

    public HistoryPresenter(HistoryInteractor interactor, HistoryConverter converter) {
        this.interactor = interactor;
        this.converter = converter;

        targetId = -1;
        title = "";
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public void onPageLoaded(boolean firstPage, List data) {
        // data holds every page loaded so far, and showData replaces what the view shows
        // (AddToEndSingle), so each page shows them all.
        ((HistoryView) getViewState()).showData(converter.convert((List<HistoryItem>) data));
        ((HistoryView) getViewState()).showContent(true);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The title reaches the view only on the first attach, so setTitle has to run before then;
        // a later setTitle only changes the field, and a blank title pushes nothing.
        if (!StringsKt.isBlank(title)) ((HistoryView) getViewState()).setTitle(title);
    }

    @Override
    protected Function1<Integer, Single<List<HistoryItem>>> createPageLoader() {
        return new Function1<Integer, Single<List<HistoryItem>>>() {
            @Override
            public Single<List<HistoryItem>> invoke(Integer i) {
                // the third argument is left to its Kotlin default value
                return HistoryInteractor.DefaultImpls.getHistory$default(interactor, getTargetId(), i, 0, 4, null)
                        .map((Function) converter);
            }
        };
    }

    public long getTargetId() {
        return targetId;
    }
}
