package com.daldator.shikimori.entity.list.model;

/**
 * Which of the user's lists to read: the rates of anime titles.
 */
public enum ListType {
    /**
     * This is the only constant, so a switch over ListType has no other case to handle.
     */
    ANIME
}
