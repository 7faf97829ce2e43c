package com.daldator.shikimori.entities.video.model;

import java.util.Map;

/**
 * A playable video of one quality, resolved from its host's player data, with the headers the
 * host wants with it.
 */
public class VideoSource {
    private final String quality;
    private final String url;
    private final Map<String, String> headers;

    public VideoSource(String quality, String url, Map<String, String> headers) {
        this.quality = quality;
        this.url = url;
        // The map is kept as given, not copied, so later changes by the caller show through
        // getHeaders.
        this.headers = headers;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
