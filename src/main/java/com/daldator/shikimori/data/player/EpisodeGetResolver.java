/*
 * Turns the current cursor row of the episodes table into an EpisodeDao; the override at the
 * bottom forwards the untyped call to mapFromCursor.
 */
package com.daldator.shikimori.data.player;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

public class EpisodeGetResolver extends com.d.a.d.b.b.a_2 {

  public EpisodeDao mapFromCursor(StorIOSQLite storIOSQLite,
      Cursor cursor) {
    final long anime = cursor.getLong(cursor.getColumnIndex("_anime_id"));
    final int episodeId = cursor.getInt(cursor.getColumnIndex("_episode_id"));

    final Integer isWatched;
    // Tests for SQL NULL first, because getInt alone cannot report that the column held no value.
    if (!cursor.isNull(cursor.getColumnIndex("is_watched"))) {
      isWatched = cursor.getInt(cursor.getColumnIndex("is_watched"));
    } else {
      isWatched = null;
    }

    return new EpisodeDao(anime, episodeId, isWatched);
  }

  // Untyped entry point called by the base resolver
  @Override public Object b(StorIOSQLite storIOSQLite, Cursor cursor) {
    return mapFromCursor(storIOSQLite, cursor);
  }
}
