/*
 * Fetches a page of rate items from ListRepository and returns it as a Single. The Single is
 * composed with an ErrorSuppressingFunction around a collector made for that call, then handed to
 * RxUtils.applyScheduler with the RxJava io scheduler.
 */
package com.daldator.shikimori.domain.list;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import com.daldator.shikimori.data.repository.list.ListRepository;
import com.daldator.shikimori.entity.rates.RateItem;
import com.daldator.shikimori.entity.list.model.ListType;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.RxUtils.ErrorSuppressingFunction;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import java.util.List;

public final class ListUseCaseImpl implements ListUseCase {
    private final ListRepository repository;

    public ListUseCaseImpl(ListRepository listRepository) {
        // Throws if the repository is null, so getList can use the field without checking it.
        Intrinsics.checkParameterIsNotNull(listRepository, "repository");
        this.repository = listRepository;
    }

    @Override
    public Single<List<RateItem>> getList(long id, ListType type, int status, int limit, int page) {
        // Only type is null-checked; id, status, limit and page reach the repository unchanged,
        // with no range checks here.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Single call = this.repository.getList(id, type, status, limit, page);
        Scheduler scheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        // A raw collector, created new for this call, so no collector instance is shared between
        // requests.
        SingleErrorCollector singleErrorCollector = new SingleErrorCollector();
        Single compose = call.compose((SingleTransformer) new ErrorSuppressingFunction(singleErrorCollector));
        Intrinsics.checkExpressionValueIsNotNull(compose, "compose { it.onErrorResu…ssing::getSingleErrors) }");
        return RxUtils.applyScheduler(compose, scheduler);
    }
}
