package com.daldator.shikimori.data.player;

public class EpisodeDeleteResolver extends com.d.a.d.b.a.a_2<EpisodeDao> {
  /**
   * Builds the delete query for {@link EpisodeDao}
   *
   * @param object - item to be deleted
   * @return delete query
   */
  @Override public com.d.a.d.c.a_2 a(EpisodeDao object) {
    // Deletes by the pair (anime id, episode id), matching the update query, so exactly one
    // episode's row is targeted.
    return com.d.a.d.c.a_2.e()
        .a("episodes")
        .a("_anime_id" +
            " = ? AND " +
            "_episode_id" +
            " = ?")
        .a(new Number[]{object.getAnimeId(), object.getEpisodeId()})
        .a();
  }
}
