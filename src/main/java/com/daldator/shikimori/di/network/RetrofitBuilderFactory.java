/*
 * Supplies a Retrofit.Builder from ApiModule that already holds the OkHttpClient, the RxJava2 call
 * adapter and the converter factory from its providers. It has no base URL yet; a Retrofit factory
 * must set one before build() succeeds.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit.Builder;

public final class RetrofitBuilderFactory implements Factory<Builder> {
  /**
   * Supplies the Converter.Factory, which goes in as the first argument.
   */
  private final Provider<Converter.Factory> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitBuilderFactory(Provider<Converter.Factory> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  public static Builder provideRetrofitBuilder(Converter.Factory factory, OkHttpClient client) {
    return checkNotNull(ApiModule.provideRetrofitBuilder(factory, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Builder provideRetrofitBuilder(Provider<Converter.Factory> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    // The module creates a new Builder per call, so setting a base URL on one never affects
    // another.
    return provideRetrofitBuilder(gsonProvider.get(), clientProvider.get());
  }

  public static RetrofitBuilderFactory create(Provider<Converter.Factory> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitBuilderFactory(gsonProvider, clientProvider);
  }

  @Override
  public Builder get() {
    return provideRetrofitBuilder(gsonProvider, clientProvider);
  }
}
