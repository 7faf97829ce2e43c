/*
 * Fetches the anime calendar straight from the API, with no mapping or scheduling; the caller
 * chooses the thread.
 */
package com.daldator.shikimori.data.repository.calendar;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.entity.anime.model.Anime;

import java.util.List;

import io.reactivex.Single;

public class CalendarRepository {
    private final AnimeApi api;

    public CalendarRepository(AnimeApi api) {
        this.api = api;
    }

    public Single<List<Anime>> getCalendar() {
        return api.getCalendar();
    }
}
