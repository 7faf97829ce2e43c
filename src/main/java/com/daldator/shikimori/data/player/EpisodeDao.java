/*
 * Holds one row of the episodes table: an anime id, an episode number within that anime, and a
 * nullable watched flag. Equality covers all three fields. The put resolver writes these fields to
 * the _anime_id, _episode_id and is_watched columns, and the get resolver rebuilds instances from
 * them.
 */
package com.daldator.shikimori.data.player;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeDao {

  private final long animeId;
  private final int episodeId;
  /**
   * Kept as a boxed Integer so a NULL is_watched column keeps its null state on the way in and
   * out, instead of becoming 0.
   */
  private final Integer isWatched;

  public EpisodeDao(long animeId, int episodeId, Integer isWatched) {
    this.animeId = animeId;
    this.episodeId = episodeId;
    this.isWatched = isWatched;
  }

  public final long getAnimeId() {
    return animeId;
  }

  public final int getEpisodeId() {
    return episodeId;
  }

  public final Integer getIsWatched() {
    return isWatched;
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof EpisodeDao) {
      EpisodeDao that = (EpisodeDao) other;
      if (this.animeId == that.animeId) {
        if (this.episodeId == that.episodeId) {
          if (!Intrinsics.areEqual(this.isWatched, that.isWatched)) {
            return false;
          }
          return true;
        }
      }
    }
    return false;
  }

  @Override public int hashCode() {
    // The long animeId is folded by XORing its high and low halves, then episodeId and isWatched
    // are mixed in with multiplier 31; a null isWatched adds 0.
    return (31 * (31 * ((int) (this.animeId ^ (this.animeId >>> 32))) + this.episodeId) + (this.isWatched != null ? this.isWatched.hashCode() : 0));
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("EpisodeDao(animeId=");
    builder.append(this.animeId);
    builder.append(", episodeId=");
    builder.append(this.episodeId);
    builder.append(", isWatched=");
    builder.append(this.isWatched);
    builder.append(')');
    return builder.toString();
  }
}
