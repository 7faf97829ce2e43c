/*
 * OkHttp interceptor that watches for 401 answers and, while the session counts as authorized,
 * ends it through the session manager.
 */
package com.daldator.shikimori.utils.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Ends the session when a call that carried the token comes back 401.
 */
public class SessionInterceptor implements Interceptor {
    private final SessionManager sessionManager;

    public SessionInterceptor(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401 && sessionManager.getSession().isAuthorized()) {
            sessionManager.onUnauthorized();
        }
        // The response goes back unchanged in every case, so the caller still sees the 401.
        return response;
    }
}
