/*
 * Turns the user API's club and history calls into Single streams. Both reads pass their call
 * through the private read helper, so errors and scheduling are handled the same way.
 */
package com.daldator.shikimori.domain.user;

import com.daldator.shikimori.data.api.UserApi;
import com.daldator.shikimori.entity.clubs.domain.Club;
import com.daldator.shikimori.entity.common.domain.History;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.RxUtils.ErrorSuppressingFunction;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * A user's clubs and history, read like the use cases: the error wrapper, then the io scheduler.
 */
public class UserRepository {
    private final UserApi api;

    public UserRepository(UserApi api) {
        this.api = api;
    }

    public Single<List<Club>> getClubs(long userId) {
        return read(api.getClubs(userId));
    }

    /**
     * page and limit go to the API unchanged; nothing here checks their range.
     */
    public Single<List<History>> getHistory(long userId, int page, int limit) {
        return read(api.getHistory(userId, page, limit));
    }

    /**
     * The error wrapper is composed before applyScheduler is given Schedulers.io(), with a new
     * collector for each call.
     */
    private static <T> Single<T> read(Single<T> call) {
        return RxUtils.applyScheduler(call.compose(new ErrorSuppressingFunction<>(new SingleErrorCollector<T>())), Schedulers.io());
    }
}
