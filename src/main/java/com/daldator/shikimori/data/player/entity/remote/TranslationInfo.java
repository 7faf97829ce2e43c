/*
 * Holds one episode's translation as the API sends it: the anime and episode it belongs to, its
 * type, quality, host, author and player links, readable only through getters.
 */
package com.daldator.shikimori.data.player.entity.remote;

import com.daldator.shikimori.data.player.model.Quality;
import com.daldator.shikimori.entity.series.domain.TranslationType;

/**
 * A translation as the API sends it, keyed by its id outside this object; author and episode
 * count may be missing.
 */
public class TranslationInfo {
    private long animeId;
    private int episodeId;
    private TranslationType type;
    private Quality quality;
    private String hosting;
    private String author;
    /**
     * Boxed Integer, not int, so an absent count reads as null rather than 0; callers must check
     * it before unboxing.
     */
    private Integer episodesSize;
    private String webPlayerUrl;
    private String adLink;

    public long getAnimeId() {
        return animeId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public TranslationType getType() {
        return type;
    }

    public Quality getQuality() {
        return quality;
    }

    public String getHosting() {
        return hosting;
    }

    public String getAuthor() {
        return author;
    }

    public Integer getEpisodesSize() {
        return episodesSize;
    }

    public String getWebPlayerUrl() {
        return webPlayerUrl;
    }

    public String getAdLink() {
        return adLink;
    }
}
