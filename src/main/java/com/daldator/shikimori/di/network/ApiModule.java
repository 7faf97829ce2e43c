/*
 * Builds the authenticated network stack. A SessionManager over storage, cache and session feeds a
 * SessionInterceptor, which joins TokenStorage, HeaderInterceptor and the logging interceptor in
 * one OkHttpClient. That client and a converter factory go into a Retrofit.Builder, and
 * provideRetrofit finishes it with the base URL. Each static method is called by one factory class
 * in this package, so calls run from the session pieces up to Retrofit.
 */
package com.daldator.shikimori.di.network;

import com.daldator.shikimori.AppSettings;
import com.daldator.shikimori.utils.network.HeaderInterceptor;
import com.daldator.shikimori.utils.network.SessionInterceptor;
import com.daldator.shikimori.utils.network.SessionManager;
import com.daldator.shikimori.utils.network.TokenStorage;
import com.daldator.shikimori.data.local.store.Cache;
import com.daldator.shikimori.data.local.store.Storage;
import com.daldator.shikimori.data.auth.session.Session;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import java.util.concurrent.TimeUnit;

public interface ApiModule {

    static SessionManager provideSessionManager(Storage storage, Cache cache, Session session) {
        return new SessionManager(storage, cache, session);
    }

    //Storage

    static TokenStorage provideTokenStorage(Storage storage) {
        return new TokenStorage(storage);
    }

    //Retrofit

    static Retrofit.Builder provideRetrofitBuilder(Converter.Factory converterFactory, OkHttpClient client) {
        // The builder is left without a base URL, so calling build() on it directly fails;
        // provideRetrofit must add the URL first.
        return new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(converterFactory);
    }

    static Retrofit provideRetrofit(Retrofit.Builder builder) {
        // Retrofit throws IllegalArgumentException for a base URL whose path does not end in a
        // slash, and baseUrl changes the passed builder in place.
        return builder.baseUrl(AppSettings.baseUrl()).build();
    }

    /*
     * Client
     *
     * */

    static Interceptor provideCacheInterceptor(SessionManager sessionManager) {
        // Returned as plain Interceptor, which matches the cacheInterceptor parameter of
        // provideOkHttpClient below.
        return new SessionInterceptor(sessionManager);
    }

    static OkHttpClient provideOkHttpClient(
            HttpLoggingInterceptor logging,
            HeaderInterceptor header,
            Interceptor cacheInterceptor,
            TokenStorage tokenStorage) {
        // Application interceptors see the request in the order added and the response in reverse.
        // The SessionInterceptor acts first on the way out and last on the way back, and logging
        // sits innermost, so it records the request after the other three have changed it.
        return new OkHttpClient.Builder()
                .addInterceptor(cacheInterceptor)
                .addInterceptor(tokenStorage)
                .addInterceptor(header)
                .addInterceptor(logging)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
