package com.daldator.shikimori.data.player.model;

/**
 * What a translation's video was made from.
 */
public enum Quality {
    /**
     * UNKNOWN covers any source the other four don't name.
     */
    TV, DVD, BD, WEB, UNKNOWN
}
