/*
 * Holds one anime's catalogue fields, with getters only; id and linkedType come from Entity. The
 * class has no setters and no constructor, so each field stays null or zero unless filled from
 * outside the class.
 */
package com.daldator.shikimori.entity.anime.model;

import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.common.model.ReleaseStatus;

import org.joda.time.DateTime;

public class Anime extends Entity {
    private String name;
    private String nameRu;
    private String image;
    private AnimeKind type;
    private ReleaseStatus status;
    private int episodes;
    /**
     * episodesAired is kept apart from episodes, and the class enforces no rule between the two.
     */
    private int episodesAired;
    private DateTime airedDate;
    private DateTime releasedDate;

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getImage() {
        return image;
    }

    public AnimeKind getType() {
        return type;
    }

    public ReleaseStatus getStatus() {
        return status;
    }

    public int getEpisodes() {
        return episodes;
    }

    public int getEpisodesAired() {
        return episodesAired;
    }

    public DateTime getAiredDate() {
        return airedDate;
    }

    public DateTime getReleasedDate() {
        return releasedDate;
    }
}
