package com.daldator.shikimori.entity.series.presentation;

import java.util.Map;

/**
 * A file of the episode to download: its quality, address and the headers its host wants.
 */
public class Torrent {
    private final String name;
    private final String url;
    private final Map<String, String> headers;

    public Torrent(String name, String url, Map<String, String> headers) {
        this.name = name;
        this.url = url;
        // The map is stored as passed, not copied; a download of url has to send these headers
        // with it.
        this.headers = headers;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
