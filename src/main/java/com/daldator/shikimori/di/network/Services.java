/*
 * Creates each API interface from the Retrofit instance it is given; Retrofit.create builds a new
 * proxy on every call, so callers keep the result.
 */
package com.daldator.shikimori.di.network;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.data.api.CharacterApi;
import com.daldator.shikimori.data.api.MangaApi;
import com.daldator.shikimori.data.api.RanobeApi;
import com.daldator.shikimori.data.api.UserApi;

import retrofit2.Retrofit;

/**
 * The Retrofit services of the API.
 */
public final class Services {
    /**
     * Holds only static factories and is never instantiated.
     */
    private Services() {
    }

    /**
     * All services share the base address, client and converters of the Retrofit passed in.
     */
    public static AnimeApi getAnimeApi(Retrofit retrofit) {
        return retrofit.create(AnimeApi.class);
    }

    public static MangaApi getMangaApi(Retrofit retrofit) {
        return retrofit.create(MangaApi.class);
    }

    public static RanobeApi getRanobeApi(Retrofit retrofit) {
        return retrofit.create(RanobeApi.class);
    }

    public static CharacterApi getCharacterApi(Retrofit retrofit) {
        return retrofit.create(CharacterApi.class);
    }

    public static UserApi getUserApi(Retrofit retrofit) {
        return retrofit.create(UserApi.class);
    }
}
