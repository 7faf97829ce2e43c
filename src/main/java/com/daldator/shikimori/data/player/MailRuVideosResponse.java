/*
 * Gson model for a JSON response holding a list of videos, each with a url and a key string. Gson
 * fills the fields through the @SerializedName keys; there are no setters or constructors, so a
 * missing key leaves its field null. Equality and hashing of the outer object defer to the List,
 * which compares elements in order using MailRuVideo.equals.
 */
package com.daldator.shikimori.data.player;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MailRuVideosResponse {

  @SerializedName("videos")
  private List<MailRuVideo> videos;

  public final List<MailRuVideo> getVideos() {
    return videos;
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof MailRuVideosResponse) {
      MailRuVideosResponse that = (MailRuVideosResponse) other;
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
    builder.append("MailRuVideosResponse(videos=");
    builder.append(this.videos);
    builder.append(')');
    return builder.toString();
  }

  public static final class MailRuVideo {

    @SerializedName("url")
    private String url;

    @SerializedName("key")
    private String key;

    public final String getUrl() {
      return url;
    }

    public final String getKey() {
      return key;
    }

    @Override public boolean equals(Object other) {
      if (this == other) return true;
      if (other instanceof MailRuVideo) {
        MailRuVideo that = (MailRuVideo) other;
        if (!Intrinsics.areEqual(this.url, that.url)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.key, that.key)) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override public int hashCode() {
      // Computes 31*h(url) + h(key), with a null field counting as 0, so swapping the url and key
      // values generally changes the hash.
      return (31 * (this.url != null ? this.url.hashCode() : 0) + (this.key != null ? this.key.hashCode() : 0));
    }

    @Override public String toString() {
      StringBuilder builder = new StringBuilder();
      // Prints as Video(...), the same label used by other nested player models, so the string
      // alone does not tell which class produced it.
      builder.append("Video(url=");
      builder.append(this.url);
      builder.append(", key=");
      builder.append(this.key);
      builder.append(')');
      return builder.toString();
    }
  }
}
