package com.daldator.shikimori.entity.person.domain;

import java.util.List;

/**
 * The info lines of a person's page: all of them when expanded, the first ones otherwise.
 */
public class PersonContent {
    private final List<String> lines;
    private final boolean expanded;
    private final boolean expandable;

    /**
     * expandable is passed in, not derived from lines: when collapsed, lines holds only the first
     * ones, so their count cannot tell whether more exist.
     */
    public PersonContent(List<String> lines, boolean expanded, boolean expandable) {
        this.lines = lines;
        this.expanded = expanded;
        this.expandable = expandable;
    }

    public List<String> getLines() {
        return lines;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Whether there are more lines than the collapsed form shows.
     */
    public boolean isExpandable() {
        return expandable;
    }
}
