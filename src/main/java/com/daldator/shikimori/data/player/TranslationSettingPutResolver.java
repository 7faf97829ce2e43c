package com.daldator.shikimori.data.player;

import android.content.ContentValues;

public class TranslationSettingPutResolver extends com.d.a.d.b.d.a_2 {
  /**
   * Matches on anime id only, so a put replaces any earlier setting for that anime.
   */
  public com.d.a.d.c.e_2 buildUpdateQuery(TranslationSettingDao object) {
    return com.d.a.d.c.e_2.e()
        .a("translation_setting")
        .a("_anime_id" +
            " = ?")
        .a(new Long[]{object.getAnimeId()})
        .a();
  }

  /**
   * The insert has no where clause and relies on toContentValues for all columns.
   */
  public com.d.a.d.c.b_2 buildInsertQuery(TranslationSettingDao object) {
    return com.d.a.d.c.b_2.d()
        .a("translation_setting")
        .a();
  }

  /**
   * A null author or type is stored as SQL NULL and read back as null.
   */
  public ContentValues toContentValues(TranslationSettingDao object) {
    ContentValues contentValues = new ContentValues(3);
    contentValues.put("_anime_id", object.getAnimeId());
    contentValues.put("author", object.getAuthor());
    contentValues.put("type", object.getType());
    return contentValues;
  }

  // Untyped entry points called by the base resolver
  @Override public ContentValues a(Object object) {
    return toContentValues((TranslationSettingDao) object);
  }

  @Override public com.d.a.d.c.e_2 b(Object object) {
    return buildUpdateQuery((TranslationSettingDao) object);
  }

  @Override public com.d.a.d.c.b_2 c(Object object) {
    return buildInsertQuery((TranslationSettingDao) object);
  }
}
