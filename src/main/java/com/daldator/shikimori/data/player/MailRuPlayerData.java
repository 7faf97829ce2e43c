/*
 * Gson model for a player JSON payload whose only mapped field is a nested video object carrying a
 * metadata URL. Gson fills the fields through the @SerializedName keys, and they are exposed only
 * through getters, so both stay null when their key is absent. Equality, hashing and toString of
 * the outer class defer to the nested value.
 */
package com.daldator.shikimori.data.player;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MailRuPlayerData {

  @SerializedName("video")
  private MailRuPlayerVideo video;

  public final MailRuPlayerVideo getVideo() {
    return video;
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof MailRuPlayerData) {
      MailRuPlayerData that = (MailRuPlayerData) other;
      if (!Intrinsics.areEqual(this.video, that.video)) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override public int hashCode() {
    // A missing video hashes to 0, matching equals, which treats two null videos as equal.
    return (this.video != null ? this.video.hashCode() : 0);
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("MailRuPlayerData(video=");
    builder.append(this.video);
    builder.append(')');
    return builder.toString();
  }

  public static final class MailRuPlayerVideo {

    @SerializedName("metadataUrl")
    private String metadataUrl;

    public final String getMetadataUrl() {
      return metadataUrl;
    }

    @Override public boolean equals(Object other) {
      if (this == other) return true;
      if (other instanceof MailRuPlayerVideo) {
        MailRuPlayerVideo that = (MailRuPlayerVideo) other;
        if (!Intrinsics.areEqual(this.metadataUrl, that.metadataUrl)) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override public int hashCode() {
      return (this.metadataUrl != null ? this.metadataUrl.hashCode() : 0);
    }

    @Override public String toString() {
      StringBuilder builder = new StringBuilder();
      // The nested label reads Video rather than MailRuPlayerVideo, so the logged form is
      // MailRuPlayerData(video=Video(metadataUrl=...)).
      builder.append("Video(metadataUrl=");
      builder.append(this.metadataUrl);
      builder.append(')');
      return builder.toString();
    }
  }
}
