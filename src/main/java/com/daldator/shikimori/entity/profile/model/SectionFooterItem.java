package com.daldator.shikimori.entity.profile.model;

/**
 * The last item of a section that has a screen of its own: the count, and a way there.
 */
public class SectionFooterItem {
    private final SectionType type;
    private final int count;

    /**
     * type tells which section's own screen the footer leads to; count is shown as given.
     */
    public SectionFooterItem(SectionType type, int count) {
        this.type = type;
        this.count = count;
    }

    public SectionType getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
