/*
 * Bundles the episode put, get and delete resolvers into one StorIO type mapping for EpisodeDao.
 */
package com.daldator.shikimori.data.player;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class EpisodeStorage extends SQLiteTypeMapping<EpisodeDao> {
  public EpisodeStorage() {
    super(new EpisodePutResolver(), new EpisodeGetResolver(), new EpisodeDeleteResolver());
  }
}
