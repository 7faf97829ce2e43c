package com.daldator.shikimori.data.player;

public class TranslationSettingDeleteResolver extends com.d.a.d.b.a.a_2<TranslationSettingDao> {
  /**
   * Builds the delete query for {@link TranslationSettingDao}
   *
   * @param object - item to be deleted
   * @return delete query
   */
  @Override public com.d.a.d.c.a_2 a(TranslationSettingDao object) {
    // Deletes by anime id only, removing that anime's setting whatever its author or type.
    return com.d.a.d.c.a_2.e()
        .a("translation_setting")
        .a("_anime_id" +
            " = ?")
        .a(new Long[]{object.getAnimeId()})
        .a();
  }
}
