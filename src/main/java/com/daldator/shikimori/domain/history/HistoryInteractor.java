package com.daldator.shikimori.domain.history;

import com.daldator.shikimori.entity.common.domain.History;

import java.util.List;

import io.reactivex.Single;

/**
 * The history of a target (a user), a page at a time.
 */
public interface HistoryInteractor {
    /**
     * Used only when a caller leaves out limit.
     */
    int DEFAULT_LIMIT = 20;

    /**
     * limit defaults to DEFAULT_LIMIT through DefaultImpls.getHistory$default.
     */
    Single<List<History>> getHistory(long targetId, int page, int limit);

    final class DefaultImpls {
        // Bit 4 of the mask flags limit, the third parameter.
        public static Single<List<History>> getHistory$default(HistoryInteractor interactor, long targetId, int page, int limit, int mask, Object handler) {
            // handler is non-null only for a super call, which this form cannot make.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistory");
            }
            // Example: mask 4 with limit 0 passed in gives a limit of 20.
            if ((mask & 4) != 0) {
                limit = DEFAULT_LIMIT;
            }
            return interactor.getHistory(targetId, page, limit);
        }
    }
}
