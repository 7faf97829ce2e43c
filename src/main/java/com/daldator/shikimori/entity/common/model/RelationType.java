package com.daldator.shikimori.entity.common.model;

/**
 * How a title relates to another one; NONE for titles that are only similar.
 */
public enum RelationType {
    /**
     * Only NONE stands for similarity. Every other constant, OTHER included, is a relation.
     */
    PREQUEL, SEQUEL, SUMMARY, PARENT_STORY, FULL_STORY, ALTERNATIVE_VERSION, ALTERNATIVE_SETTING, SIDE_STORY, OTHER, NONE
}
