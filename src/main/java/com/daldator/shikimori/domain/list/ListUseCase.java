/*
 * Declares a paged fetch of rate items by id, list type and status, plus a static helper that
 * fills in default limit and page before delegating.
 */
package com.daldator.shikimori.domain.list;

import com.daldator.shikimori.entity.rates.RateItem;
import com.daldator.shikimori.entity.list.model.ListType;

import io.reactivex.Single;

import java.util.List;

public interface ListUseCase {
    Single<List<RateItem>> getList(long id, ListType type, int status, int limit, int page);

    final class DefaultImpls {
        // Fills in the default limit and page for the arguments flagged in the mask.
        public static Single getList$default(ListUseCase listUseCase, long id, ListType type, int status, int limit, int page, int mask, Object handler) {
            // A non-null handler is refused outright with UnsupportedOperationException, before
            // any defaults are applied.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getList");
            }
            // Bit 8 flags limit and bit 16 flags page; mask 24 gives limit 12 and page 1, while
            // mask 8 sets limit 12 and keeps the caller's page.
            if ((mask & 8) != 0) {
                limit = 12;
            }
            if ((mask & 16) != 0) {
                page = 1;
            }
            return listUseCase.getList(id, type, status, limit, page);
        }
    }

}
