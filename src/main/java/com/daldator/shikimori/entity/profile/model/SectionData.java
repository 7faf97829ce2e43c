package com.daldator.shikimori.entity.profile.model;

import java.util.List;

/**
 * A profile section: its entries, how many the user has, and whether it ends with a footer item.
 */
public class SectionData {
    private final SectionType type;
    private final List<ProfileItem> items;
    private final int count;
    private final boolean showFooter;

    /**
     * count is the user's total, kept apart from items so it need not equal items.size();
     * showFooter tells whether a footer item follows the entries.
     */
    public SectionData(SectionType type, List<ProfileItem> items, int count, boolean showFooter) {
        this.type = type;
        this.items = items;
        this.count = count;
        this.showFooter = showFooter;
    }

    public SectionType getType() {
        return type;
    }

    public List<ProfileItem> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public boolean isShowFooter() {
        return showFooter;
    }
}
