package com.daldator.shikimori.entity.common.presentation;

/**
 * One bar of a title's statistics: a score or a status, and how many users gave it.
 */
public class StatisticItem {
    private String name;
    /**
     * This is a count, and it is 0 when never set because it is a primitive.
     */
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
