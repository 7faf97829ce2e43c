package com.daldator.shikimori.presentation.presenter.rates;

import com.daldator.shikimori.domain.list.ListUseCase;
import com.daldator.shikimori.entity.list.model.ListType;
import com.daldator.shikimori.entity.rates.RateItem;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.history.HistoryView;

import java.util.List;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;

/**
 * The user's anime list with the rates of one status, page by page; choosing another status
 * loads the list again.
 */
public class RatesPresenter extends BasePresenter<HistoryView> {
    /**
     * The status the list opens with, "watching" (an index into RateStatus.values()).
     */
    public static final int DEFAULT_STATUS = 1;

    private final ListUseCase listUseCase;
    private final long userId;
    /**
     * An index into RateStatus.values(), starting at the default.
     */
    private int status = DEFAULT_STATUS;

    public RatesPresenter(ListUseCase listUseCase, long userId) {
        this.listUseCase = listUseCase;
        this.userId = userId;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Function1<Integer, Single<List<RateItem>>> createPageLoader() {
        // Mask 8: the use case's default limit, the page asked for.
        return page -> ListUseCase.DefaultImpls.getList$default(listUseCase, userId, ListType.ANIME, status, 0, page, 8, null);
    }

    public int getStatus() {
        return status;
    }

    public void onStatusSelected(int status) {
        // The same status again does nothing. Another status reloads from the first page.
        if (status == this.status) return;
        this.status = status;
        loadFirstPage();
    }
}
