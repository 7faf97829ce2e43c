/*
 * Keeps the signed-in user's id and token in the private "storage" preferences file; Session reads
 * both through the getters.
 */
package com.daldator.shikimori.data.local.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user and token, kept in the app's preferences.
 */
public class Storage {
    private static final String USER_ID = "user_id";
    private static final String TOKEN = "token";

    private final SharedPreferences preferences;

    public Storage(Context context) {
        preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    /**
     * -1 when nobody is signed in.
     */
    public long getUserId() {
        return preferences.getLong(USER_ID, -1);
    }

    public String getToken() {
        return preferences.getString(TOKEN, null);
    }

    /**
     * Writes the id and the token in one edit, so they are saved together.
     */
    public void saveSession(long userId, String token) {
        preferences.edit().putLong(USER_ID, userId).putString(TOKEN, token).apply();
    }

    /**
     * Removes only the token: the user id stays, so getUserId keeps returning the last id while
     * Session reports no authorization.
     */
    public void clearToken() {
        preferences.edit().remove(TOKEN).apply();
    }
}
