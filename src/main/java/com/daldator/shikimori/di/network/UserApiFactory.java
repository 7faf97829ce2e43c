/*
 * Supplies UserApi instances: get() takes a Retrofit from the stored provider and passes it to
 * Services.getUserApi. This class caches nothing, so every get() asks the provider again.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.data.api.UserApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> provider;

  public UserApiFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static UserApi provideService(Retrofit retrofit) {
    // A null result makes checkNotNull throw NullPointerException with this message instead of
    // injecting null.
    return checkNotNull(Services.getUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserApi provideService(Provider<Retrofit> provider) {
    return provideService(provider.get());
  }

  public static UserApiFactory create(Provider<Retrofit> provider) {
    return new UserApiFactory(provider);
  }

  @Override
  public UserApi get() {
    return provideService(provider);
  }
}
