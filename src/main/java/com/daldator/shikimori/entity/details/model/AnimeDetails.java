package com.daldator.shikimori.entity.details.model;

import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.common.presentation.StatisticItem;
import com.daldator.shikimori.entity.details.domain.Link;
import com.daldator.shikimori.entity.details.domain.Role;
import com.daldator.shikimori.entity.rates.domain.UserRate;

import java.util.List;

/**
 * One anime in full: beside the catalogue fields, its description, genres, characters and
 * people, external links, score and status statistics, and the user's rate (null when the
 * title is not in the user's list).
 */
public class AnimeDetails extends Anime {
    private String description;
    /**
     * Primitive, so a missing score is 0 rather than null.
     */
    private float score;
    /**
     * Unlike Content's lists, these getters return null when the data leaves a list out, so check
     * before iterating.
     */
    private List<String> genres;
    private List<Role> characters;
    private List<Role> persons;
    private List<Link> links;
    private List<StatisticItem> scoresStats;
    private List<StatisticItem> statusesStats;
    private UserRate userRate;

    public String getDescription() {
        return description;
    }

    public float getScore() {
        return score;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<Role> getCharacters() {
        return characters;
    }

    public List<Role> getPersons() {
        return persons;
    }

    public List<Link> getLinks() {
        return links;
    }

    public List<StatisticItem> getScoresStats() {
        return scoresStats;
    }

    public List<StatisticItem> getStatusesStats() {
        return statusesStats;
    }

    public UserRate getUserRate() {
        return userRate;
    }
}
