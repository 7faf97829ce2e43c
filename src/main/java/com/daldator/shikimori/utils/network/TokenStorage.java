/*
 * OkHttp interceptor that reads the stored token on each call and sends it as a bearer
 * Authorization header.
 */
package com.daldator.shikimori.utils.network;

import com.daldator.shikimori.data.local.store.Storage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored token to each call, when there is one.
 */
public class TokenStorage implements Interceptor {
    private final Storage storage;

    public TokenStorage(Storage storage) {
        this.storage = storage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read per call, so a token saved or cleared later applies from the next request on.
        String token = storage.getToken();
        Request request = chain.request();
        if (token != null) {
            // header replaces any Authorization value the request already had; with no token the
            // request goes out untouched.
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
