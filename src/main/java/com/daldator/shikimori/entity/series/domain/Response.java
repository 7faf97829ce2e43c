package com.daldator.shikimori.entity.series.domain;

import com.daldator.shikimori.data.player.TranslationResponse;

import java.util.List;

/**
 * One episode of an anime: its picture and its translations, as RetryInterceptor reads them (the
 * translations come keyed by their ids).
 */
public class Response {
    private final String image;
    private final List<TranslationResponse> translations;

    /**
     * The list is stored as passed, not copied, so later changes to it show through here.
     */
    public Response(String image, List<TranslationResponse> translations) {
        this.image = image;
        this.translations = translations;
    }

    public String getImage() {
        return image;
    }

    public List<TranslationResponse> getTranslations() {
        return translations;
    }
}
