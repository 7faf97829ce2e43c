package com.daldator.shikimori.data.player;

/**
 * Storage for EpisodeDao that wires together the put, get and delete resolvers below.
 */
public class EpisodeStorage extends com.d.a.d.b_2<EpisodeDao> {
  public EpisodeStorage() {
    super(new EpisodePutResolver(), new EpisodeGetResolver(), new EpisodeDeleteResolver());
  }
}
