package com.daldator.shikimori.presentation.presenter.common.state;

import java.util.HashSet;
import java.util.Set;

/**
 * The state of a page the user chose, kept while the app runs: which pages have their info
 * expanded, by id.
 */
public class StateHolder {
    /**
     * Holds only ids that are expanded. Collapsing removes the id, so the set never keeps
     * collapsed pages.
     */
    private final Set<Long> expanded = new HashSet<>();

    public boolean isExpanded(long id) {
        return expanded.contains(id);
    }

    public void setExpanded(long id, boolean isExpanded) {
        if (isExpanded) expanded.add(id);
        else expanded.remove(id);
    }
}
