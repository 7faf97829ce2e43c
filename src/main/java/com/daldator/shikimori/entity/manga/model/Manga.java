/*
 * Holds one manga's catalogue fields, with getters only; id and linkedType come from Entity. The
 * class has no setters and no constructor, so each field stays null or zero unless filled from
 * outside the class.
 */
package com.daldator.shikimori.entity.manga.model;

import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.common.model.ReleaseStatus;

import org.joda.time.DateTime;

public class Manga extends Entity {
    private String name;
    private String nameRu;
    private String image;
    private MangaKind type;
    private ReleaseStatus status;
    /**
     * Holds a single chapter count; unlike Anime, there is no separate count of what has been
     * released.
     */
    private int chapters;
    private DateTime airedDate;
    private DateTime releasedDate;

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getImage() {
        return image;
    }

    public MangaKind getType() {
        return type;
    }

    public ReleaseStatus getStatus() {
        return status;
    }

    public int getChapters() {
        return chapters;
    }

    public DateTime getAiredDate() {
        return airedDate;
    }

    public DateTime getReleasedDate() {
        return releasedDate;
    }
}
