/*
 * Pages through the whole anime catalogue, twenty items a page, with no search or filters.
 */
package com.daldator.shikimori.data.repository.anime;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.entity.anime.model.Anime;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

public class AnimeRepository {
    public static final int PAGE_LIMIT = 20;

    private final AnimeApi api;

    public AnimeRepository(AnimeApi api) {
        this.api = api;
    }

    public Single<List<Anime>> getAnimes(int page) {
        // The empty map sends no search or filter parameters.
        return api.getAnimes(page, PAGE_LIMIT, Collections.emptyMap());
    }
}
