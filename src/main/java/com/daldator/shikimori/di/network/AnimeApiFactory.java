/*
 * Supplies AnimeApi instances: get() takes a Retrofit from the stored provider and passes it to
 * Services.getAnimeApi. This class caches nothing, so every get() asks the provider again.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.data.api.AnimeApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AnimeApiFactory implements Factory<AnimeApi> {
  private final Provider<Retrofit> provider;

  public AnimeApiFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static AnimeApi provideService(Retrofit retrofit) {
    // A null result from Services makes checkNotNull throw NullPointerException with this message,
    // so null never reaches an injection site.
    return checkNotNull(Services.getAnimeApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnimeApi provideService(Provider<Retrofit> provider) {
    return provideService(provider.get());
  }

  public static AnimeApiFactory create(Provider<Retrofit> provider) {
    return new AnimeApiFactory(provider);
  }

  @Override
  public AnimeApi get() {
    return provideService(provider);
  }
}
