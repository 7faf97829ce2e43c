package com.daldator.shikimori.data.api;

import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.entity.search.model.PersonItem;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Character endpoints of the API.
 */
public interface CharacterApi {
    /**
     * One character's page, with the titles it appears in and its role there.
     */
    @GET("api/characters/{id}")
    Single<Content> getCharacter(@Path("id") long id);

    /**
     * One person's page, with the titles they worked on and their role there.
     */
    @GET("api/people/{id}")
    Single<Content> getPerson(@Path("id") long id);

    /**
     * Characters whose name holds the search text, a page at a time.
     */
    @GET("api/characters/search")
    Single<List<PersonItem>> searchCharacters(@Query("page") int page, @Query("limit") int limit, @Query("search") String search);

    /**
     * People whose name holds the search text, a page at a time.
     */
    @GET("api/people/search")
    Single<List<PersonItem>> searchPeople(@Query("page") int page, @Query("limit") int limit, @Query("search") String search);
}
