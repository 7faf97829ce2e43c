/*
 * Gson model for one JSON track entry that pairs a quality string with a url. Both fields are set
 * only by Gson through their @SerializedName keys and are null when absent, and equality requires
 * both strings to match, with null matching null.
 */
package com.daldator.shikimori.data.player;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TrackResponse {

  @SerializedName("quality")
  private String quality;

  @SerializedName("url")
  private String url;

  public final String getQuality() {
    return quality;
  }

  public final String getUrl() {
    return url;
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof TrackResponse) {
      TrackResponse that = (TrackResponse) other;
      if (!Intrinsics.areEqual(this.quality, that.quality)) {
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
    // Computes 31*h(quality) + h(url), with a null field counting as 0.
    return (31 * (this.quality != null ? this.quality.hashCode() : 0) + (this.url != null ? this.url.hashCode() : 0));
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TrackResponse(quality=");
    builder.append(this.quality);
    builder.append(", url=");
    builder.append(this.url);
    builder.append(')');
    return builder.toString();
  }
}
