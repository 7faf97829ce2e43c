package com.daldator.shikimori.data.player;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class EpisodeDeleteResolver extends DefaultDeleteResolver<EpisodeDao> {
  /**
   * Builds the delete query for {@link EpisodeDao}
   *
   * @param object - item to be deleted
   * @return delete query
   */
  @Override public DeleteQuery mapToDeleteQuery(EpisodeDao object) {
    // Deletes by the pair (anime id, episode id), matching the update query, so exactly one
    // episode's row is targeted.
    return DeleteQuery.builder()
        .table("episodes")
        .where("_anime_id" +
            " = ? AND " +
            "_episode_id" +
            " = ?")
        .whereArgs(new Number[]{object.getAnimeId(), object.getEpisodeId()})
        .build();
  }
}
