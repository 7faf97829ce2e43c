/*
 * Same shape as AnimeUseCaseImpl, but backed by UserRatesRepository. Each method fetches the
 * repository Single for the id, composes it with an ErrorSuppressingFunction around a collector
 * created for that call, and passes it with the RxJava io scheduler to RxUtils.applyScheduler. The
 * repository, set once at construction, is the only state the methods share, and collectors are
 * never reused between requests.
 */
package com.daldator.shikimori.domain.userrates;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import com.daldator.shikimori.data.repository.rates.UserRatesRepository;
import com.daldator.shikimori.entity.anime.model.AnimeStatus;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.details.model.AnimeDetails;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.RxUtils.ErrorSuppressingFunction;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import java.util.List;

public final class UserRatesUseCaseImpl implements UserRatesUseCase {

    /**
     * Assigned only in the constructor after a null check, so every method can call it directly.
     */
    private final UserRatesRepository repository;

    @Override
    public Single<AnimeDetails> getAnime(long id) {
        Single call = repository.getDetails(id);
        Scheduler scheduler = Schedulers.io();
        // Throws if Schedulers.io() returned null; otherwise it has no effect on the pipeline.
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        SingleErrorCollector<AnimeDetails> singleErrorCollector = new SingleErrorCollector<AnimeDetails>();
        // The raw casts let the untyped transformer compose onto the untyped Single; the collector
        // built just above serves this request only.
        Single compose = call.compose((SingleTransformer) new ErrorSuppressingFunction(singleErrorCollector));
        Intrinsics.checkExpressionValueIsNotNull(compose, "compose { it.onErrorResu…ssing::getSingleErrors) }");
        return RxUtils.applyScheduler(compose, scheduler);
    }

    @Override
    public Single<List<RelatedItem>> getAnimeRelated(long id) {
        // Identical steps to getAnime, using the related-items call and its list type.
        Single call = repository.getRelated(id);
        Scheduler scheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        SingleErrorCollector<List<RelatedItem>> singleErrorCollector = new SingleErrorCollector<List<RelatedItem>>();
        Single compose = call.compose((SingleTransformer) new ErrorSuppressingFunction(singleErrorCollector));
        Intrinsics.checkExpressionValueIsNotNull(compose, "compose { it.onErrorResu…ssing::getSingleErrors) }");
        return RxUtils.applyScheduler(compose, scheduler);
    }

    @Override
    public Single<AnimeStatus> getAnimeStatus(long id) {
        // Identical steps again, using the status call.
        Single call = repository.getStatus(id);
        Scheduler scheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        SingleErrorCollector<AnimeStatus> singleErrorCollector = new SingleErrorCollector<AnimeStatus>();
        Single compose = call.compose((SingleTransformer) new ErrorSuppressingFunction(singleErrorCollector));
        Intrinsics.checkExpressionValueIsNotNull(compose, "compose { it.onErrorResu…ssing::getSingleErrors) }");
        return RxUtils.applyScheduler(compose, scheduler);
    }

    public UserRatesUseCaseImpl(UserRatesRepository repository) {
        // Rejects a null repository before storing it, so the methods never see a null field.
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

}
