/*
 * Turns a translation into playable tracks along a path chosen by its player type. One player
 * needs two requests, player data and then a metadata address. Another embeds its track list as a
 * JSON string, a third answers with tracks directly, and web players yield none. Each address is
 * passed through withHost before use, and each track carries the same referrer header.
 */
package com.daldator.shikimori.utils.hosting;

import com.daldator.shikimori.AppSettings;
import com.daldator.shikimori.data.player.HostingApi;
import com.daldator.shikimori.data.player.MailRuVideosResponse;
import com.daldator.shikimori.data.player.OkPlayerFlashvarsMetadata;
import com.daldator.shikimori.data.player.TrackResponse;
import com.daldator.shikimori.data.player.TranslationResponse;
import com.daldator.shikimori.data.player.model.PlayerType;
import com.daldator.shikimori.entities.video.model.VideoSource;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Single;

/**
 * Knows the video hosts: which player a hosting name means, and how to read the tracks out of that
 * player's data. Addresses without a host are on the API host (the stand-in serves the players).
 */
public class HostingResolver {
    private final HostingApi api;
    private final Gson gson;

    public HostingResolver(HostingApi api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    /**
     * Case is ignored using the root locale, so the result does not depend on the device language;
     * null or an unknown name gives WEB.
     */
    public static PlayerType getPlayerType(String hosting) {
        if (hosting == null) return PlayerType.WEB;
        switch (hosting.toLowerCase(Locale.ROOT)) {
            case "mail.ru":
                return PlayerType.MAIL_RU;
            case "ok.ru":
                return PlayerType.OK;
            case "stream":
                return PlayerType.STREAM;
            default:
                return PlayerType.WEB;
        }
    }

    /**
     * The tracks of a translation, one per quality its host gives; empty when the host gives none.
     * Each carries the player page as its referrer, which the hosts ask for.
     */
    public Single<List<VideoSource>> resolve(TranslationResponse translation) {
        // A translation without a player page has nothing to fetch, so it gives an empty list
        // rather than an error.
        if (translation.getWebPlayerUrl() == null) return Single.just(Collections.<VideoSource>emptyList());
        final String player = withHost(translation.getWebPlayerUrl());
        // One immutable header map is shared by all sources of this translation.
        final Map<String, String> headers = Collections.singletonMap("Referer", player);
        switch (translation.getPlayerType()) {
            case MAIL_RU:
                return api.getMailRuPlayerData(player).flatMap(data -> {
                    // A player answer without a metadata address gives no tracks, and the second
                    // request is not made.
                    if (data.getVideo() == null || data.getVideo().getMetadataUrl() == null) {
                        return Single.just(Collections.<VideoSource>emptyList());
                    }
                    return api.getMailRuVideos(withHost(data.getVideo().getMetadataUrl())).map(response -> {
                        List<VideoSource> sources = new ArrayList<>();
                        if (response.getVideos() == null) return sources;
                        for (MailRuVideosResponse.MailRuVideo video : response.getVideos()) {
                            // Entries without an address are skipped, so the list can be shorter
                            // than the host's answer.
                            if (video.getUrl() != null) sources.add(new VideoSource(video.getKey(), withHost(video.getUrl()), headers));
                        }
                        return sources;
                    });
                });
            case OK:
                return api.getOkPlayerData(player).map(data -> {
                    List<VideoSource> sources = new ArrayList<>();
                    if (data.getFlashvars() == null || data.getFlashvars().getMetadata() == null) return sources;
                    // The metadata is a JSON document inside a string.
                    OkPlayerFlashvarsMetadata metadata = gson.fromJson(data.getFlashvars().getMetadata(), OkPlayerFlashvarsMetadata.class);
                    // The metadata may parse to null, giving an empty list; malformed JSON throws
                    // inside map and so reaches the subscriber as an error.
                    if (metadata == null || metadata.getVideos() == null) return sources;
                    for (OkPlayerFlashvarsMetadata.OkVideo video : metadata.getVideos()) {
                        if (video.getUrl() != null) sources.add(new VideoSource(video.getName(), withHost(video.getUrl()), headers));
                    }
                    return sources;
                });
            case STREAM:
                return api.getTracks(player).map(tracks -> {
                    List<VideoSource> sources = new ArrayList<>();
                    for (TrackResponse track : tracks) {
                        if (track.getUrl() != null) sources.add(new VideoSource(track.getQuality(), withHost(track.getUrl()), headers));
                    }
                    return sources;
                });
            default:
                // WEB and any other player type give an empty list.
                return Single.just(Collections.<VideoSource>emptyList());
        }
    }

    /**
     * Used alike for the player page, the metadata address and every track address.
     */
    private static String withHost(String url) {
        return CommonExtensionsKt.appendHostIfNeed(url, AppSettings.baseUrl());
    }
}
