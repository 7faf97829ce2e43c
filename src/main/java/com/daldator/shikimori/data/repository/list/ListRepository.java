/*
 * Forwards a rate list query to the user API unchanged: whose list, which kind, which status, and
 * which page of what size.
 */
package com.daldator.shikimori.data.repository.list;

import com.daldator.shikimori.data.api.UserApi;
import com.daldator.shikimori.entity.list.model.ListType;
import com.daldator.shikimori.entity.rates.RateItem;

import java.util.List;

import io.reactivex.Single;

public class ListRepository {
    private final UserApi api;

    public ListRepository(UserApi api) {
        this.api = api;
    }

    public Single<List<RateItem>> getList(long id, ListType type, int status, int limit, int page) {
        return api.getRatesList(id, type, status, limit, page);
    }
}
