/*
 * Turns AnimeDetailsRepository lookups into Singles ready for callers to subscribe to. All three
 * methods follow one path: take the repository Single for the id, compose it with an
 * ErrorSuppressingFunction built around a collector made for that call alone, then pass it with
 * the RxJava io scheduler to RxUtils.applyScheduler. The only shared state is the repository,
 * fixed at construction, and no collector is reused across calls.
 */
package com.daldator.shikimori.domain.anime;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import com.daldator.shikimori.data.repository.details.AnimeDetailsRepository;
import com.daldator.shikimori.entity.anime.model.AnimeStatus;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.details.model.AnimeDetails;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.RxUtils.ErrorSuppressingFunction;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import java.util.List;

public final class AnimeUseCaseImpl implements AnimeUseCase {

    /**
     * Set once in the constructor after a non-null check, and read by every method.
     */
    private final AnimeDetailsRepository repository;

    @Override
    public Single<AnimeDetails> getAnime(long id) {
        Single call = repository.getDetails(id);
        Scheduler scheduler = Schedulers.io();
        // Kotlin runtime check that throws if Schedulers.io() returned null; it leaves the
        // scheduler unchanged.
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        SingleErrorCollector<AnimeDetails> singleErrorCollector = new SingleErrorCollector<AnimeDetails>();
        // The casts to raw types let the untyped transformer compose onto the untyped Single; the
        // collector made just above belongs to this call only.
        Single compose = call.compose((SingleTransformer) new ErrorSuppressingFunction(singleErrorCollector));
        Intrinsics.checkExpressionValueIsNotNull(compose, "compose { it.onErrorResu…ssing::getSingleErrors) }");
        return RxUtils.applyScheduler(compose, scheduler);
    }

    @Override
    public Single<List<RelatedItem>> getAnimeRelated(long id) {
        // Same pipeline as getAnime; only the repository call and the element type differ.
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
        // Same pipeline once more, for the status lookup.
        Single call = repository.getStatus(id);
        Scheduler scheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        SingleErrorCollector<AnimeStatus> singleErrorCollector = new SingleErrorCollector<AnimeStatus>();
        Single compose = call.compose((SingleTransformer) new ErrorSuppressingFunction(singleErrorCollector));
        Intrinsics.checkExpressionValueIsNotNull(compose, "compose { it.onErrorResu…ssing::getSingleErrors) }");
        return RxUtils.applyScheduler(compose, scheduler);
    }

    public AnimeUseCaseImpl(AnimeDetailsRepository repository) {
        // Throws before assignment if the repository is null, so the field is never null
        // afterwards.
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

}
