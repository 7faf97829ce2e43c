/*
 * Maps an EpisodeDao onto the episodes table for a put. It supplies an update keyed by the pair of
 * anime id and episode id, an insert with no condition, and the column values used by either. The
 * three overrides at the bottom cast the untyped object and delegate, so passing anything other
 * than an EpisodeDao fails with ClassCastException.
 */
package com.daldator.shikimori.data.player;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class EpisodePutResolver extends DefaultPutResolver {
  public UpdateQuery buildUpdateQuery(EpisodeDao object) {
    // Targets only the row whose _anime_id and _episode_id both match; the arguments bind to the
    // placeholders in order, anime id first.
    return UpdateQuery.builder()
        .table("episodes")
        .where("_anime_id" +
            " = ? AND " +
            "_episode_id" +
            " = ?")
        .whereArgs(new Number[]{object.getAnimeId(), object.getEpisodeId()})
        .build();
  }

  public InsertQuery buildInsertQuery(EpisodeDao object) {
    return InsertQuery.builder()
        .table("episodes")
        .build();
  }

  public ContentValues toContentValues(EpisodeDao object) {
    ContentValues contentValues = new ContentValues(3);
    contentValues.put("_anime_id", object.getAnimeId());
    contentValues.put("_episode_id", object.getEpisodeId());
    contentValues.put("is_watched", object.getIsWatched());
    return contentValues;
  }

  // Untyped entry points called by the base resolver
  @Override public ContentValues mapToContentValues(Object object) {
    return toContentValues((EpisodeDao) object);
  }

  @Override public UpdateQuery mapToUpdateQuery(Object object) {
    return buildUpdateQuery((EpisodeDao) object);
  }

  @Override public InsertQuery mapToInsertQuery(Object object) {
    return buildInsertQuery((EpisodeDao) object);
  }
}
