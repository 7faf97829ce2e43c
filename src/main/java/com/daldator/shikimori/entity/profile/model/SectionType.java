package com.daldator.shikimori.entity.profile.model;

/**
 * The sections of the profile screen.
 */
public enum SectionType {
    /**
     * Renaming or reordering a constant changes its name() and ordinal().
     */
    FRIENDS, CLUBS, FAVORITES
}
