/*
 * Supplies RanobeApi instances: get() takes a Retrofit from the stored provider and passes it to
 * Services.getRanobeApi. This class caches nothing, so every get() asks the provider again.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.data.api.RanobeApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RanobeApiFactory implements Factory<RanobeApi> {
  private final Provider<Retrofit> provider;

  public RanobeApiFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static RanobeApi provideService(Retrofit retrofit) {
    // A null result makes checkNotNull throw NullPointerException with this message instead of
    // injecting null.
    return checkNotNull(Services.getRanobeApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RanobeApi provideService(Provider<Retrofit> provider) {
    return provideService(provider.get());
  }

  public static RanobeApiFactory create(Provider<Retrofit> provider) {
    return new RanobeApiFactory(provider);
  }

  @Override
  public RanobeApi get() {
    return provideService(provider);
  }
}
