/*
 * Lists the anime kinds, each carrying the string resource id of its shown name.
 */
package com.daldator.shikimori.entity.anime.model;

import com.daldator.shikimori.R;

public enum AnimeKind {
    TV(R.string.type_tv_short_translatable),
    MOVIE(R.string.type_movie_translatable),
    OVA(R.string.type_ova),
    ONA(R.string.type_ona),
    SPECIAL(R.string.type_special_translatable),
    MUSIC(R.string.type_music_translatable);

    /**
     * The kind's name as the screens show it.
     */
    public final int nameId;

    /**
     * Each constant passes its R.string id in here; callers turn that id into text.
     */
    AnimeKind(int nameId) {
        this.nameId = nameId;
    }
}
