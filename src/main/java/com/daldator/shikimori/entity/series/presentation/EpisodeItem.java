package com.daldator.shikimori.entity.series.presentation;

import com.daldator.shikimori.data.player.model.PlayerType;
import com.daldator.shikimori.data.player.model.Quality;

/**
 * A row of the translations screen: one video of the episode, by its author on its host.
 */
public class EpisodeItem {
    private final long id;
    private final String author;
    private final Quality quality;
    private final PlayerType playerType;
    private final boolean chosen;

    /**
     * All fields are final; a change of the chosen author needs new items, not edits to these.
     */
    public EpisodeItem(long id, String author, Quality quality, PlayerType playerType, boolean chosen) {
        this.id = id;
        this.author = author;
        this.quality = quality;
        this.playerType = playerType;
        this.chosen = chosen;
    }

    public long getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public Quality getQuality() {
        return quality;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    /**
     * Whether the author is the one chosen for this anime.
     */
    public boolean isChosen() {
        return chosen;
    }
}
