/*
 * Creates the serialization and helper objects used by the network stacks. It builds a Gson with
 * three custom type adapters and a Retrofit converter factory wrapping that Gson. It also makes
 * new logging, header, JSON adapter and retry objects on each call. JsonAdapterFactory and
 * RetryInterceptorFactory delegate to the last two methods.
 */
package com.daldator.shikimori.di.network;

import com.daldator.shikimori.BuildConfig;
import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.series.domain.Response;
import com.daldator.shikimori.utils.network.DateTimeAdapter;
import com.daldator.shikimori.utils.network.HeaderInterceptor;
import com.daldator.shikimori.utils.network.JsonAdapter;
import com.daldator.shikimori.utils.network.RetryInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public interface ProvidersModule {

    //Gson
    static Gson provideGson(DateTimeAdapter dateTimeAdapter, JsonAdapter jsonAdapter, RetryInterceptor retryInterceptor) {
        // registerTypeAdapter binds each adapter to exactly the named class, not its subclasses.
        // It throws IllegalArgumentException when an object is not a Gson serializer,
        // deserializer, instance creator or TypeAdapter. RetryInterceptor must therefore be one of
        // these to be registered for Response.
        return new GsonBuilder()
                .registerTypeAdapter(org.joda.time.DateTime.class, dateTimeAdapter)
                .registerTypeAdapter(Entity.class, jsonAdapter)
                .registerTypeAdapter(Response.class, retryInterceptor)
                .create();
    }

    static Converter.Factory provideGsonConverterFactory(Gson gson) {
        // Retrofit uses this Gson, with the adapters above, to read and write bodies; a null gson
        // makes create throw NullPointerException.
        return GsonConverterFactory.create(gson);
    }

    static HttpLoggingInterceptor provideLoggingInterceptor() {
        // BODY level logs full request and response bodies, the token among the headers, so only a
        // debug build logs at all.
        return new HttpLoggingInterceptor().setLevel(BuildConfig.DEBUG
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    static HeaderInterceptor provideHeaderInterceptor() {
        return new HeaderInterceptor();
    }

    /**
     * Each call returns a new instance, so callers never share one.
     */
    static JsonAdapter provideJsonAdapter() {
        return new JsonAdapter();
    }

    static RetryInterceptor provideRetryInterceptor() {
        return new RetryInterceptor();
    }
}
