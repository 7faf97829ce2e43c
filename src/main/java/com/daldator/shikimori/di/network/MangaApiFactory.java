/*
 * Supplies MangaApi instances: get() takes a Retrofit from the stored provider and passes it to
 * Services.getMangaApi. This class caches nothing, so every get() asks the provider again.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.data.api.MangaApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MangaApiFactory implements Factory<MangaApi> {
  private final Provider<Retrofit> provider;

  public MangaApiFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static MangaApi provideService(Retrofit retrofit) {
    // A null result makes checkNotNull throw NullPointerException with this message instead of
    // injecting null.
    return checkNotNull(Services.getMangaApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MangaApi provideService(Provider<Retrofit> provider) {
    return provideService(provider.get());
  }

  public static MangaApiFactory create(Provider<Retrofit> provider) {
    return new MangaApiFactory(provider);
  }

  @Override
  public MangaApi get() {
    return provideService(provider);
  }
}
