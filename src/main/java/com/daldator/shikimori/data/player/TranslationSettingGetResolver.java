/*
 * Rebuilds a TranslationSettingDao from the current cursor row of translation_setting; the
 * override at the bottom forwards the untyped call here.
 */
package com.daldator.shikimori.data.player;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

public class TranslationSettingGetResolver extends com.d.a.d.b.b.a_2 {

  public TranslationSettingDao mapFromCursor(StorIOSQLite storIOSQLite,
      Cursor cursor) {
    final long animeId = cursor.getLong(cursor.getColumnIndex("_anime_id"));
    // Columns are looked up by name on every call, so the column order of the query does not
    // matter.
    final String author = cursor.getString(cursor.getColumnIndex("author"));
    final String type = cursor.getString(cursor.getColumnIndex("type"));

    return new TranslationSettingDao(animeId, author, type);
  }

  // Untyped entry point called by the base resolver
  @Override public Object b(StorIOSQLite storIOSQLite, Cursor cursor) {
    return mapFromCursor(storIOSQLite, cursor);
  }
}
