/*
 * Supplies a finished Retrofit through ApiNoAuthModule.provideRetrofit, which sets
 * AppSettings.baseUrl() on the provided Builder and builds it. That is the same steps and URL as
 * RetrofitFactory, so the two results differ only in the builder each provider hands over.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.Retrofit.Builder;

public final class RetrofitNoAuthFactory implements Factory<Retrofit> {
  private final Provider<Builder> provider;

  public RetrofitNoAuthFactory(Provider<Builder> provider) {
    this.provider = provider;
  }

  public static Retrofit provideRetrofit(Builder builder) {
    // A null result makes checkNotNull throw NullPointerException with this message instead of
    // injecting null.
    return checkNotNull(ApiNoAuthModule.provideRetrofit(builder), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Retrofit provideRetrofit(Provider<Builder> provider) {
    return provideRetrofit(provider.get());
  }

  public static RetrofitNoAuthFactory create(Provider<Builder> provider) {
    return new RetrofitNoAuthFactory(provider);
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(provider);
  }
}
