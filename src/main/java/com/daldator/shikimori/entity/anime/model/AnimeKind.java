package com.daldator.shikimori.entity.anime.model;

public enum AnimeKind {
    TV, MOVIE, OVA, ONA, SPECIAL, MUSIC
}
