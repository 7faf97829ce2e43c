/*
 * Holds the saved translation choice for one anime: the anime id plus an author string and a type
 * string, both nullable. The put and delete resolvers match rows by anime id alone, while equals
 * compares all three fields.
 */
package com.daldator.shikimori.data.player;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationSettingDao {

  private final long animeId;
  private final String author;
  /**
   * Kept as a plain string rather than a TranslationType, so any conversion to or from the enum
   * happens outside this class.
   */
  private final String type;

  public TranslationSettingDao(long animeId, String author, String type) {
    this.animeId = animeId;
    this.author = author;
    this.type = type;
  }

  public final long getAnimeId() {
    return animeId;
  }

  public final String getAuthor() {
    return author;
  }

  public final String getType() {
    return type;
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof TranslationSettingDao) {
      TranslationSettingDao that = (TranslationSettingDao) other;
      if (this.animeId == that.animeId) {
        if (!Intrinsics.areEqual(this.author, that.author)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
          return false;
        }
        return true;
      }
    }
    return false;
  }

  @Override public int hashCode() {
    return (31 * (31 * ((int) (this.animeId ^ (this.animeId >>> 32))) + (this.author != null ? this.author.hashCode() : 0)) + (this.type != null ? this.type.hashCode() : 0));
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TranslationSettingDao(animeId=");
    builder.append(this.animeId);
    builder.append(", author=");
    builder.append(this.author);
    builder.append(", type=");
    builder.append(this.type);
    builder.append(')');
    return builder.toString();
  }
}
