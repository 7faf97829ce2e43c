/*
 * Describes one translation of an anime episode: ids, translation type, quality, hosting name,
 * author, episode count and two optional links. It is built either from all ten values directly or
 * from a TranslationInfo, in which case a missing author becomes an empty string and a missing
 * episode count becomes 0. The hosting string is not exposed as is; getPlayerType converts it
 * through HostingResolver. Equality and hashing cover every field, including the raw, possibly
 * null type.
 */
package com.daldator.shikimori.data.player;

import com.daldator.shikimori.data.player.entity.remote.TranslationInfo;
import com.daldator.shikimori.data.player.model.PlayerType;
import com.daldator.shikimori.data.player.model.Quality;
import com.daldator.shikimori.entity.series.domain.TranslationType;
import com.daldator.shikimori.utils.hosting.HostingResolver;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TranslationResponse {
  @SerializedName("id")
  private final long id;
  @SerializedName("animeId")
  private final long animeId;
  @SerializedName("episodeId")
  private final int episodeId;
  @SerializedName("type")
  private final TranslationType type;
  @SerializedName("quality")
  private final Quality quality;
  @SerializedName("hosting")
  private final String hosting;
  @SerializedName("author")
  private final String author;
  @SerializedName("episodesSize")
  private final int episodesSize;
  private final String webPlayerUrl;
  private final String adLink;

  /**
   * Stores every argument unchanged, so a null type, hosting or author is kept as given.
   */
  public TranslationResponse(long id, long animeId, int episodeId, TranslationType type,
      Quality quality, String hosting, String author, int episodesSize,
      String webPlayerUrl, String adLink) {
    super();
    this.id = id;
    this.animeId = animeId;
    this.episodeId = episodeId;
    this.type = type;
    this.quality = quality;
    this.hosting = hosting;
    this.author = author;
    this.episodesSize = episodesSize;
    this.webPlayerUrl = webPlayerUrl;
    this.adLink = adLink;
  }

  /**
   * The response must be non-null, because its getters are called directly before any field is
   * assigned.
   */
  public TranslationResponse(long id, TranslationInfo response) {
    long animeId = response.getAnimeId();
    int episodeId = response.getEpisodeId();
    TranslationType _type = response.getType();
    Quality quality = response.getQuality();
    String _hosting = response.getHosting();
    String authorOrNull = response.getAuthor();
    // A null author becomes an empty string, so getAuthor does not return null for instances built
    // here.
    String author = authorOrNull != null ? authorOrNull : "";
    Integer episodesOrNull = response.getEpisodesSize();
    // A null episode count becomes 0; for example, episodesSize null gives getEpisodesSize() == 0.
    int episodes = episodesOrNull != null ? episodesOrNull.intValue() : 0;
    this.id = id;
    this.animeId = animeId;
    this.episodeId = episodeId;
    this.type = _type;
    this.quality = quality;
    this.hosting = _hosting;
    this.author = author;
    this.episodesSize = episodes;
    this.webPlayerUrl = response.getWebPlayerUrl();
    this.adLink = response.getAdLink();
  }

  public final long getId() {
    return id;
  }

  public final long getAnimeId() {
    return animeId;
  }

  public final int getEpisodeId() {
    return episodeId;
  }

  public final TranslationType getType() {
    TranslationType result = type;
    // Falls back to VOICE_RU when no type was set, while equals and hashCode still see the raw
    // null, so two responses that both report VOICE_RU can be unequal if only one of them stored
    // it explicitly.
    return result != null ? result : TranslationType.VOICE_RU;
  }

  public final Quality getQuality() {
    return quality;
  }

  public final String getAuthor() {
    return author;
  }

  public final int getEpisodesSize() {
    return episodesSize;
  }

  public final String getWebPlayerUrl() {
    return webPlayerUrl;
  }

  public final String getAdLink() {
    return adLink;
  }

  public final PlayerType getPlayerType() {
    // Derives the player type from the hosting name on each call; nothing is cached.
    return HostingResolver.getPlayerType(hosting);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof TranslationResponse) {
        TranslationResponse that = (TranslationResponse) other;
        boolean same = this.id == that.id;
        if (same) {
          same = this.animeId == that.animeId;
          if (same) {
            same = this.episodeId == that.episodeId;
            if (same && (Intrinsics.areEqual(this.type, that.type) && Intrinsics
                .areEqual(this.quality, that.quality) && Intrinsics
                .areEqual(this.hosting, that.hosting) && Intrinsics
                .areEqual(this.author, that.author))) {
              same = this.episodesSize == that.episodesSize;
              if (same && Intrinsics.areEqual(this.webPlayerUrl, that.webPlayerUrl)
                  && Intrinsics.areEqual(this.adLink, that.adLink)) {
                return true;
              }
            }
          }
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Folds all ten fields in declaration order with multiplier 31; each long is reduced by XORing
    // its high and low halves, and each null counts as 0.
    return ((((((((((int) (this.id ^ (this.id >>> 32)) * 31 + (int) (this.animeId ^ (this.animeId >>> 32))) * 31
        + this.episodeId) * 31 + (this.type != null ? this.type.hashCode()
        : 0)) * 31 + (this.quality != null ? this.quality.hashCode() : 0)) * 31
        + (this.hosting != null ? this.hosting.hashCode() : 0)) * 31
        + (this.author != null ? this.author.hashCode() : 0)) * 31 + this.episodesSize) * 31
        + (this.webPlayerUrl != null ? this.webPlayerUrl.hashCode() : 0)) * 31)
        + (this.adLink != null ? this.adLink.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Labels type and hosting as _type and _hosting, which differs from the field names.
    return "TranslationResponse(id=" + this.id + ", animeId=" + this.animeId
        + ", episodeId=" + this.episodeId + ", _type=" + this.type + ", quality="
        + this.quality + ", _hosting=" + this.hosting + ", author=" + this.author
        + ", episodesSize=" + this.episodesSize + ", webPlayerUrl=" + this.webPlayerUrl
        + ", adLink=" + this.adLink + ")";
  }
}
