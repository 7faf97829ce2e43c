package com.daldator.shikimori.data.api;

import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.details.model.AnimeDetails;
import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.entity.series.domain.Episode;
import com.daldator.shikimori.entity.series.domain.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Anime endpoints of the API.
 */
public interface AnimeApi {
    /**
     * The catalogue, a page at a time; filters narrow it (search, kind, status, genre).
     */
    @GET("api/animes")
    Single<List<Anime>> getAnimes(@Query("page") int page, @Query("limit") int limit, @QueryMap Map<String, String> filters);

    /**
     * Ongoing titles, the next episode first.
     */
    @GET("api/calendar")
    Single<List<Anime>> getCalendar();

    /**
     * One title's details, with the rate of the user whose token the call carries.
     */
    @GET("api/animes/{id}")
    Single<AnimeDetails> getAnimeDetails(@Path("id") long id);

    /**
     * The anime and manga a title is related to, each with its relation.
     */
    @GET("api/animes/{id}/related")
    Single<List<RelatedItem>> getRelated(@Path("id") long id);

    /**
     * Titles like this one, by title id. Like every call in this interface, it goes through the
     * Retrofit stack that carries the user's token, as wired in App. For the filter map above,
     * each entry becomes one query parameter. An empty map adds none, and a null key or value
     * makes Retrofit fail the call.
     */
    @GET("api/animes/{id}/similar")
    Single<List<Anime>> getSimilar(@Path("id") long id);

    /**
     * The genres titles can be filtered by.
     */
    @GET("api/genres")
    Single<List<FilterItem>> getGenres();

    /**
     * A title's episodes in one source of videos: the main one, or the alternative one.
     */
    @GET("api/animes/{id}/series")
    Single<List<Episode>> getSeries(@Path("id") long id, @Query("alternative") boolean alternative);

    /**
     * One episode with its translations in that source.
     */
    @GET("api/animes/{id}/series/{episode}")
    Single<Response> getSeriesEpisode(@Path("id") long id, @Path("episode") int episode, @Query("alternative") boolean alternative);
}
