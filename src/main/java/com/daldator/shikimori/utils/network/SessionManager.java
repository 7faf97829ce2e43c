package com.daldator.shikimori.utils.network;

import com.daldator.shikimori.data.auth.session.Session;
import com.daldator.shikimori.data.local.store.Cache;
import com.daldator.shikimori.data.local.store.Storage;

/**
 * Ends the session when the server refuses its token: the token and the user's cached data go.
 */
public class SessionManager {
    private final Storage storage;
    private final Cache cache;
    private final Session session;

    public SessionManager(Storage storage, Cache cache, Session session) {
        this.storage = storage;
        this.cache = cache;
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Called from SessionInterceptor on the thread of the refused call. Afterwards the tests
     * expect no stored token and an unauthorized session.
     */
    public void onUnauthorized() {
        storage.clearToken();
        cache.clear();
    }
}
