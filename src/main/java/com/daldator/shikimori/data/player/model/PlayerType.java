package com.daldator.shikimori.data.player.model;

import com.daldator.shikimori.R;

/**
 * Which host's player serves a translation, and so how its tracks are read (HostingResolver).
 */
public enum PlayerType {
    /** Player data with a metadata address whose answer lists the videos. */
    MAIL_RU(R.string.translations_player_mail_ru),
    /** Player data whose flashvars carry the videos as a JSON string. */
    OK(R.string.translations_player_ok),
    /** The player address gives the tracks themselves. */
    STREAM(R.string.translations_player_stream),
    /** Only a web page: no tracks to play here. */
    WEB(R.string.translations_player_web);

    /**
     * The player's name as the screens show it.
     */
    public final int nameId;

    /**
     * A string resource id, not text; it needs a Context to resolve.
     */
    PlayerType(int nameId) {
        this.nameId = nameId;
    }
}
