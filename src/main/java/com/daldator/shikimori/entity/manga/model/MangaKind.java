package com.daldator.shikimori.entity.manga.model;

public enum MangaKind {
    MANGA, MANHWA, MANHUA, NOVEL, ONE_SHOT, DOUJIN
}
