package com.daldator.shikimori.data.player;

/**
 * Storage for TranslationSettingDao built from the put, get and delete resolvers below.
 */
public class TranslationSettingStorage extends com.d.a.d.b_2<TranslationSettingDao> {

  public TranslationSettingStorage() {
    super(new TranslationSettingPutResolver(), new TranslationSettingGetResolver(), new TranslationSettingDeleteResolver());
  }
}
