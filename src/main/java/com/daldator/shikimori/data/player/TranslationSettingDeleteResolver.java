package com.daldator.shikimori.data.player;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class TranslationSettingDeleteResolver extends DefaultDeleteResolver<TranslationSettingDao> {
  /**
   * Builds the delete query for {@link TranslationSettingDao}
   *
   * @param object - item to be deleted
   * @return delete query
   */
  @Override public DeleteQuery mapToDeleteQuery(TranslationSettingDao object) {
    // Deletes by anime id only, removing that anime's setting whatever its author or type.
    return DeleteQuery.builder()
        .table("translation_setting")
        .where("_anime_id" +
            " = ?")
        .whereArgs(new Long[]{object.getAnimeId()})
        .build();
  }
}
