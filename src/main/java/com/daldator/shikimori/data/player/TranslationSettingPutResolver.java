/*
 * Maps a TranslationSettingDao onto the translation_setting table for a put. It supplies an update
 * matched on anime id only, an insert with no condition, and the three column values. The untyped
 * overrides cast to TranslationSettingDao and delegate, so any other object type fails with
 * ClassCastException.
 */
package com.daldator.shikimori.data.player;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class TranslationSettingPutResolver extends DefaultPutResolver {
  public UpdateQuery buildUpdateQuery(TranslationSettingDao object) {
    // Only _anime_id is matched, so a put overwrites the author and type of any row that already
    // has that anime id.
    return UpdateQuery.builder()
        .table("translation_setting")
        .where("_anime_id" +
            " = ?")
        .whereArgs(new Long[]{object.getAnimeId()})
        .build();
  }

  public InsertQuery buildInsertQuery(TranslationSettingDao object) {
    return InsertQuery.builder()
        .table("translation_setting")
        .build();
  }

  public ContentValues toContentValues(TranslationSettingDao object) {
    // The capacity of 3 matches the three columns written below.
    ContentValues contentValues = new ContentValues(3);
    contentValues.put("_anime_id", object.getAnimeId());
    contentValues.put("author", object.getAuthor());
    contentValues.put("type", object.getType());
    return contentValues;
  }

  // Untyped entry points called by the base resolver
  @Override public ContentValues mapToContentValues(Object object) {
    return toContentValues((TranslationSettingDao) object);
  }

  @Override public UpdateQuery mapToUpdateQuery(Object object) {
    return buildUpdateQuery((TranslationSettingDao) object);
  }

  @Override public InsertQuery mapToInsertQuery(Object object) {
    return buildInsertQuery((TranslationSettingDao) object);
  }
}
