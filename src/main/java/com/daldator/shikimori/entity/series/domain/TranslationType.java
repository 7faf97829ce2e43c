package com.daldator.shikimori.entity.series.domain;

/**
 * How a translation is made: a voice-over or subtitles, or the original without either.
 */
public enum TranslationType {
    /**
     * Constant order sets ordinal(); reordering the constants changes it.
     */
    VOICE_RU, SUB_RU, SUB_EN, RAW
}
