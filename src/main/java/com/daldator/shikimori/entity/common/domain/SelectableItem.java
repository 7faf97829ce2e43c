package com.daldator.shikimori.entity.common.domain;

/**
 * A value that can be chosen, either as required (selected) or as excluded (selected and
 * inverted). A change gives a new item, so a list shows it as changed.
 */
public final class SelectableItem {
    private final String id;
    private final String title;
    private final boolean selected;
    private final boolean inverted;

    public SelectableItem(String id, String title, boolean selected, boolean inverted) {
        this.id = id;
        this.title = title;
        this.selected = selected;
        this.inverted = inverted;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isInverted() {
        return inverted;
    }

    /**
     * Chosen as required, or not chosen when it was chosen either way.
     */
    public SelectableItem select() {
        // Any chosen state becomes unchosen, and unchosen becomes required. For example,
        // (selected, inverted) (true, true) gives (false, false), and (false, false) gives (true,
        // false).
        return new SelectableItem(id, title, !selected, false);
    }

    /**
     * Chosen as excluded when it was not chosen; else switched between required and excluded.
     */
    public SelectableItem invert() {
        // (false, any) gives (true, true), (true, false) gives (true, true), and (true, true)
        // gives (true, false). The result is always selected.
        return new SelectableItem(id, title, true, !selected || !inverted);
    }

    public SelectableItem clear() {
        return new SelectableItem(id, title, false, false);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SelectableItem)) return false;
        SelectableItem item = (SelectableItem) other;
        // Compares all four fields; a null id or title throws.
        return id.equals(item.id) && title.equals(item.title) && selected == item.selected && inverted == item.inverted;
    }

    @Override
    public int hashCode() {
        // The title is left out of the hash, which is allowed because equal items still hash
        // alike. Selected adds 2 and inverted adds 1.
        return id.hashCode() * 31 + (selected ? 2 : 0) + (inverted ? 1 : 0);
    }
}
