/*
 * Supplies CharacterApi instances: get() takes a Retrofit from the stored provider and passes it
 * to Services.getCharacterApi. This class caches nothing, so every get() asks the provider again.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.data.api.CharacterApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CharacterApiFactory implements Factory<CharacterApi> {
  private final Provider<Retrofit> provider;

  public CharacterApiFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static CharacterApi provideService(Retrofit retrofit) {
    // A null result makes checkNotNull throw NullPointerException with this message instead of
    // injecting null.
    return checkNotNull(Services.getCharacterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CharacterApi provideService(Provider<Retrofit> provider) {
    return provideService(provider.get());
  }

  public static CharacterApiFactory create(Provider<Retrofit> provider) {
    return new CharacterApiFactory(provider);
  }

  @Override
  public CharacterApi get() {
    return provideService(provider);
  }
}
