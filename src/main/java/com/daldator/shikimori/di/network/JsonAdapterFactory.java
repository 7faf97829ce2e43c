/*
 * Supplies a new JsonAdapter on each get(). It calls ProvidersModule.provideJsonAdapter through
 * requireJsonAdapter, which rejects null. With no dependencies the factory holds no state, so the
 * one instance from getInstance() serves every caller.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.utils.network.JsonAdapter;
import dagger.internal.Factory;

public final class JsonAdapterFactory implements Factory<JsonAdapter> {
  /**
   * Created once when the class loads; it has no fields, so sharing it changes nothing.
   */
  private static final JsonAdapterFactory instance = new JsonAdapterFactory();

  @Override
  public JsonAdapter get() {
    return provideJsonAdapter();
  }

  public static JsonAdapter provideJsonAdapter() {
    return requireJsonAdapter();
  }

  public static JsonAdapterFactory getInstance() {
    return instance;
  }

  public static JsonAdapter requireJsonAdapter() {
    return checkNotNull(ProvidersModule.provideJsonAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
