/*
 * Gson model for a JSON object holding a list of videos, each with a name and a url. Gson fills
 * the fields through the @SerializedName keys, and they have only getters, so the list or any
 * entry field is null when its key is missing. Equality of the outer object is list equality, so
 * it depends on the order of the entries as well as their contents.
 */
package com.daldator.shikimori.data.player;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OkPlayerFlashvarsMetadata {

  @SerializedName("videos")
  private List<OkVideo> videos;

  public final List<OkVideo> getVideos() {
    return videos;
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof OkPlayerFlashvarsMetadata) {
      OkPlayerFlashvarsMetadata that = (OkPlayerFlashvarsMetadata) other;
      if (!Intrinsics.areEqual(this.videos, that.videos)) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override public int hashCode() {
    return (this.videos != null ? this.videos.hashCode() : 0);
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("OkPlayerFlashvarsMetadata(videos=");
    builder.append(this.videos);
    builder.append(')');
    return builder.toString();
  }

  public static final class OkVideo {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public final String getName() {
      return name;
    }

    public final String getUrl() {
      return url;
    }

    /**
     * Two entries are equal only when both name and url match, with null matching null.
     */
    @Override public boolean equals(Object other) {
      if (this == other) return true;
      if (other instanceof OkVideo) {
        OkVideo that = (OkVideo) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.url, that.url)) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override public int hashCode() {
      // Computes 31*h(name) + h(url), with null counting as 0, which keeps the hash consistent
      // with equals.
      return (31 * (this.name != null ? this.name.hashCode() : 0) + (this.url != null ? this.url.hashCode() : 0));
    }

    @Override public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Video(name=");
      builder.append(this.name);
      builder.append(", url=");
      builder.append(this.url);
      builder.append(')');
      return builder.toString();
    }
  }
}
