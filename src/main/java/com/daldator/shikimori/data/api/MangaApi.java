package com.daldator.shikimori.data.api;

import com.daldator.shikimori.entity.manga.model.Manga;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Manga endpoints of the API.
 */
public interface MangaApi {
    /**
     * The manga catalogue, a page at a time; filters narrow it (search, kind, status, genre).
     */
    @GET("api/mangas")
    Single<List<Manga>> getMangas(@Query("page") int page, @Query("limit") int limit, @QueryMap Map<String, String> filters);
}
