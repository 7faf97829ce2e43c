package com.daldator.shikimori.entity.common.domain;

/**
 * What an item is: the search types and the targets a row can open.
 */
public enum ItemType {
    /**
     * SearchUseCase sends ANIME through its default case, so a new constant would also search
     * anime.
     */
    ANIME, MANGA, RANOBE, CHARACTER, PERSON
}
