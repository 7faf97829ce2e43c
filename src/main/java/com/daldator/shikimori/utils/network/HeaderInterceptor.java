package com.daldator.shikimori.utils.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the app and asks for JSON on every call.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set on the request, so these two values always go
        // out.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", "AnimeCatalogue Android")
                .header("Accept", "application/json")
                .build());
    }
}
