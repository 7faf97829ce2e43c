/*
 * Gson model for a player JSON payload whose flashvars object carries a metadata field. The
 * metadata is mapped as a plain String rather than a nested object, so any structure inside it has
 * to be parsed separately. Equality, hashing and toString of the outer class defer to the nested
 * flashvars object, and a null flashvars hashes to 0.
 */
package com.daldator.shikimori.data.player;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OkPlayerData {

  @SerializedName("flashvars")
  private OkFlashvars flashvars;

  public final OkFlashvars getFlashvars() {
    return flashvars;
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof OkPlayerData) {
      OkPlayerData that = (OkPlayerData) other;
      if (!Intrinsics.areEqual(this.flashvars, that.flashvars)) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override public int hashCode() {
    return (this.flashvars != null ? this.flashvars.hashCode() : 0);
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("OkPlayerData(flashvars=");
    builder.append(this.flashvars);
    builder.append(')');
    return builder.toString();
  }

  public static final class OkFlashvars {

    /**
     * Declared as String, so Gson accepts only a JSON string or null under this key; a JSON object
     * here makes parsing fail.
     */
    @SerializedName("metadata")
    private String metadata;

    public final String getMetadata() {
      return metadata;
    }

    @Override public boolean equals(Object other) {
      if (this == other) return true;
      if (other instanceof OkFlashvars) {
        OkFlashvars that = (OkFlashvars) other;
        if (!Intrinsics.areEqual(this.metadata, that.metadata)) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override public int hashCode() {
      return (this.metadata != null ? this.metadata.hashCode() : 0);
    }

    @Override public String toString() {
      StringBuilder builder = new StringBuilder();
      // Printed as Flashvars rather than OkFlashvars.
      builder.append("Flashvars(metadata=");
      builder.append(this.metadata);
      builder.append(')');
      return builder.toString();
    }
  }
}
