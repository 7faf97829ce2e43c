/*
 * Reads the current user from Storage on each call, so nothing is cached here; a user counts as
 * authorized while any token is stored, whatever the user id.
 */
package com.daldator.shikimori.data.auth.session;

import com.daldator.shikimori.data.local.store.Storage;

/**
 * The current user, as Storage holds it.
 */
public class Session {
    private final Storage storage;

    public Session(Storage storage) {
        this.storage = storage;
    }

    public long getUserId() {
        return storage.getUserId();
    }

    public boolean isAuthorized() {
        return storage.getToken() != null;
    }
}
