/*
 * Bundles the translation setting put, get and delete resolvers into one StorIO type mapping for
 * TranslationSettingDao.
 */
package com.daldator.shikimori.data.player;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class TranslationSettingStorage extends SQLiteTypeMapping<TranslationSettingDao> {

  public TranslationSettingStorage() {
    super(new TranslationSettingPutResolver(), new TranslationSettingGetResolver(), new TranslationSettingDeleteResolver());
  }
}
