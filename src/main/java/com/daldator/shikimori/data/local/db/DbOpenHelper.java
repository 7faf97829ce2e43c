/*
 * Creates the local SQLite database at version 1 with two tables keyed by anime id: watched marks
 * per episode, and one translation choice per anime.
 */
package com.daldator.shikimori.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local tables, with the columns their StorIO resolvers read and write.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    public DbOpenHelper(Context context) {
        super(context, "catalogue.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key allows only one row per episode of an anime, so a mark is never stored
        // twice for the same pair.
        db.execSQL("CREATE TABLE episodes (_anime_id INTEGER NOT NULL, _episode_id INTEGER NOT NULL, "
                + "is_watched INTEGER, PRIMARY KEY (_anime_id, _episode_id))");
        // One row per anime; author and type may both be null.
        db.execSQL("CREATE TABLE translation_setting (_anime_id INTEGER PRIMARY KEY, author TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
