package com.daldator.shikimori.data.local.store;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory data of the signed-in user, dropped when the session ends.
 */
public class Cache {
    /**
     * A plain HashMap; every access goes through the synchronized methods below.
     */
    private final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        // Unchecked cast: a wrong T fails only where the caller uses the value. A missing key
        // gives null.
        return (T) values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized void clear() {
        values.clear();
    }
}
