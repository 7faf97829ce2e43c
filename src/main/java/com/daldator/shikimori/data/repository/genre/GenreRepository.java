/*
 * Loads every genre from the API as filter items; the repository keeps nothing between calls, so
 * each call is a new request.
 */
package com.daldator.shikimori.data.repository.genre;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.entity.search.filter.FilterItem;

import java.util.List;

import io.reactivex.Single;

public class GenreRepository {
    private final AnimeApi api;

    public GenreRepository(AnimeApi api) {
        this.api = api;
    }

    /**
     * Every genre, as a value of the genre filter.
     */
    public Single<List<FilterItem>> getGenres() {
        return api.getGenres();
    }
}
