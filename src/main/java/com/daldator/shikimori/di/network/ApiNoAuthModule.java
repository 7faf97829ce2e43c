/*
 * Builds a second network stack with no session or token handling. An OkHttpClient carrying only
 * the header and logging interceptors feeds a Retrofit.Builder, which provideRetrofit completes
 * with the same base URL as ApiModule. The builder and Retrofit methods are line for line those of
 * ApiModule, so only the client differs.
 */
package com.daldator.shikimori.di.network;

import com.daldator.shikimori.AppSettings;
import com.daldator.shikimori.utils.network.HeaderInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import java.util.concurrent.TimeUnit;

public interface ApiNoAuthModule {

    //Retrofit

    static Retrofit.Builder provideRetrofitBuilder(Converter.Factory converterFactory, OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(converterFactory);
    }

    static Retrofit provideRetrofit(Retrofit.Builder builder) {
        return builder.baseUrl(AppSettings.baseUrl()).build();
    }

    /*
     * Client
     *
     * */

    static OkHttpClient provideOkHttpClient(
            HttpLoggingInterceptor logging,
            HeaderInterceptor header) {
        // Unlike ApiModule, these are network interceptors. They run once per network attempt, so
        // each redirect and retry passes through them, and responses served from OkHttp's cache
        // skip them.
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(header)
                .addNetworkInterceptor(logging)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
