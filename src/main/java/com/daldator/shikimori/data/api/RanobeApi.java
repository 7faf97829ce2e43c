package com.daldator.shikimori.data.api;

import com.daldator.shikimori.entity.manga.model.Manga;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Ranobe endpoints of the API.
 */
public interface RanobeApi {
    /**
     * The ranobe catalogue, a page at a time; filters narrow it (search, status, genre).
     */
    @GET("api/ranobe")
    Single<List<Manga>> getRanobe(@Query("page") int page, @Query("limit") int limit, @QueryMap Map<String, String> filters);
}
