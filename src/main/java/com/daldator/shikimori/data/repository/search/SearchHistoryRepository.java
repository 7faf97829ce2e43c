/*
 * Keeps up to ten recent search queries as one newline-joined string in private preferences; each
 * change reads the whole list, edits it and writes it back.
 */
package com.daldator.shikimori.data.repository.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The recent search queries, newest first, kept across runs.
 */
public class SearchHistoryRepository {
    private static final String QUERIES = "queries";
    private static final int MAX_SIZE = 10;

    private final SharedPreferences preferences;

    public SearchHistoryRepository(Context context) {
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public List<String> getQueries() {
        String saved = preferences.getString(QUERIES, "");
        // An empty string means no history, since splitting "" would give one empty query.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    /**
     * Puts the query first, once.
     */
    public void add(String query) {
        List<String> queries = getQueries();
        // Removing first drops any earlier copy, so the query appears once: [b, a, c] plus a gives
        // [a, b, c].
        queries.remove(query);
        queries.add(0, query);
        // Trims to MAX_SIZE, so adding an eleventh query drops the oldest.
        save(queries.subList(0, Math.min(queries.size(), MAX_SIZE)));
    }

    public void remove(String query) {
        List<String> queries = getQueries();
        queries.remove(query);
        save(queries);
    }

    private void save(List<String> queries) {
        preferences.edit().putString(QUERIES, TextUtils.join("\n", queries)).apply();
    }
}
