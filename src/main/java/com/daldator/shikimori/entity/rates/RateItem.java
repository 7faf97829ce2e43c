package com.daldator.shikimori.entity.rates;

import com.daldator.shikimori.entity.common.domain.ItemType;

import java.util.Objects;

/**
 * One row of the user's list, as the API gives it: a rate (its id) and the title it is for.
 * Equal when every field is, so a list row is redrawn only when something on it changed.
 */
public class RateItem {
    /**
     * id is the rate's own id; targetId and targetType name the title the rate is for.
     */
    private long id;
    private long targetId;
    private ItemType targetType;
    private String name;
    private String image;
    private int score;
    private int episodes;
    private int totalEpisodes;

    public long getId() {
        return id;
    }

    public long getTargetId() {
        return targetId;
    }

    public ItemType getTargetType() {
        return targetType;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getScore() {
        return score;
    }

    public int getEpisodes() {
        return episodes;
    }

    public int getTotalEpisodes() {
        return totalEpisodes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RateItem)) return false;
        RateItem item = (RateItem) other;
        // Every field takes part, so two rows for the same rate are unequal after any change in
        // score, episodes, name or image. name and image may be null, hence Objects.equals.
        return id == item.id && targetId == item.targetId && targetType == item.targetType
                && Objects.equals(name, item.name) && Objects.equals(image, item.image)
                && score == item.score && episodes == item.episodes && totalEpisodes == item.totalEpisodes;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal items always hash alike; keep the
        // two lists in step.
        return Objects.hash(id, targetId, targetType, name, image, score, episodes, totalEpisodes);
    }
}
