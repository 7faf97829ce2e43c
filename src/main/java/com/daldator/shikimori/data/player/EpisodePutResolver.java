package com.daldator.shikimori.data.player;

import android.content.ContentValues;

public class EpisodePutResolver extends com.d.a.d.b.d.a_2 {
  /**
   * Updates match on both key columns; if nothing matches, the base resolver can fall back to the
   * insert query.
   */
  public com.d.a.d.c.e_2 buildUpdateQuery(EpisodeDao object) {
    return com.d.a.d.c.e_2.e()
        .a("episodes")
        .a("_anime_id" +
            " = ? AND " +
            "_episode_id" +
            " = ?")
        .a(new Number[]{object.getAnimeId(), object.getEpisodeId()})
        .a();
  }

  /**
   * The insert has no where clause and takes all three columns from toContentValues.
   */
  public com.d.a.d.c.b_2 buildInsertQuery(EpisodeDao object) {
    return com.d.a.d.c.b_2.d()
        .a("episodes")
        .a();
  }

  /**
   * A null isWatched is stored as SQL NULL, which the get resolver reads back as null.
   */
  public ContentValues toContentValues(EpisodeDao object) {
    ContentValues contentValues = new ContentValues(3);
    contentValues.put("_anime_id", object.getAnimeId());
    contentValues.put("_episode_id", object.getEpisodeId());
    contentValues.put("is_watched", object.getIsWatched());
    return contentValues;
  }

  // Untyped entry points called by the base resolver
  @Override public ContentValues a(Object object) {
    return toContentValues((EpisodeDao) object);
  }

  @Override public com.d.a.d.c.e_2 b(Object object) {
    return buildUpdateQuery((EpisodeDao) object);
  }

  @Override public com.d.a.d.c.b_2 c(Object object) {
    return buildInsertQuery((EpisodeDao) object);
  }
}
