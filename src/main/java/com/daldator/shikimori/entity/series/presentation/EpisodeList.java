/*
 * Holds the episodes to pick from and the current episode in final fields that have getters only.
 */
package com.daldator.shikimori.entity.series.presentation;

import com.daldator.shikimori.entity.series.domain.Episode;

import java.util.List;

/**
 * The episodes to choose from, and the one shown now.
 */
public class EpisodeList {
    private final List<Episode> episodes;
    /**
     * A plain int; nothing here checks that it matches an episode in the list.
     */
    private final int currentEpisode;

    public EpisodeList(List<Episode> episodes, int currentEpisode) {
        this.episodes = episodes;
        this.currentEpisode = currentEpisode;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public int getCurrentEpisode() {
        return currentEpisode;
    }
}
