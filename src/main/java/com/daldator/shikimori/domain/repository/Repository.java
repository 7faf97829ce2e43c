/*
 * Turns the character API's person and character calls into Single streams of Content. Both public
 * reads pass their call through the private read helper, so they get the same error handling and
 * the same scheduler.
 */
package com.daldator.shikimori.domain.repository;

import com.daldator.shikimori.data.api.CharacterApi;
import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.RxUtils.ErrorSuppressingFunction;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages of persons and characters, read like the use cases: the error wrapper, then the io
 * scheduler.
 */
public class Repository {
    private final CharacterApi api;

    public Repository(CharacterApi api) {
        this.api = api;
    }

    public Single<Content> getPerson(long id) {
        return read(api.getPerson(id));
    }

    public Single<Content> getCharacter(long id) {
        return read(api.getCharacter(id));
    }

    private static <T> Single<T> read(Single<T> call) {
        // compose runs first, so a new SingleErrorCollector wraps the raw call before
        // applyScheduler is given Schedulers.io(). No collector instance is shared between reads.
        return RxUtils.applyScheduler(call.compose(new ErrorSuppressingFunction<>(new SingleErrorCollector<T>())), Schedulers.io());
    }
}
