package com.daldator.shikimori.domain.history;

import com.daldator.shikimori.domain.user.UserRepository;
import com.daldator.shikimori.entity.common.domain.History;

import java.util.List;

import io.reactivex.Single;

/**
 * A user's history from the user repository; the target is the user's id.
 */
public class HistoryInteractorImpl implements HistoryInteractor {
    private final UserRepository repository;

    public HistoryInteractorImpl(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<List<History>> getHistory(long targetId, int page, int limit) {
        // Page, limit and the error handling are left to the repository; nothing is checked or
        // clamped here.
        return repository.getHistory(targetId, page, limit);
    }
}
