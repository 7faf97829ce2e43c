/*
 * Lists the manga kinds, each carrying the string resource id of its shown name.
 */
package com.daldator.shikimori.entity.manga.model;

import com.daldator.shikimori.R;

public enum MangaKind {
    MANGA(R.string.type_manga_translatable),
    MANHWA(R.string.type_manhwa_translatable),
    MANHUA(R.string.type_manhua_translatable),
    NOVEL(R.string.type_novel_translatable),
    ONE_SHOT(R.string.type_one_shot_translatable),
    DOUJIN(R.string.type_doujin_translatable);

    /**
     * The kind's name as the screens show it.
     */
    public final int nameId;

    /**
     * Each constant passes its R.string id in here; callers turn that id into text.
     */
    MangaKind(int nameId) {
        this.nameId = nameId;
    }
}
