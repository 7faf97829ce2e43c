package com.daldator.shikimori.data.player.model;

/**
 * Which host's player serves a translation, and so how its tracks are read (HostingResolver).
 */
public enum PlayerType {
    /** Player data with a metadata address whose answer lists the videos. */
    MAIL_RU,
    /** Player data whose flashvars carry the videos as a JSON string. */
    OK,
    /** The player address gives the tracks themselves. */
    STREAM,
    /** Only a web page: no tracks to play here. */
    WEB
}
