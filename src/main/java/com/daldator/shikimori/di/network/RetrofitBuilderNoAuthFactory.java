/*
 * Supplies a Retrofit.Builder from ApiNoAuthModule holding the converter factory, the RxJava2 call
 * adapter and the client from its providers, with no base URL yet. The module method is identical
 * to ApiModule's, so this builder differs from RetrofitBuilderFactory's only in what
 * clientProvider returns.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit.Builder;

public final class RetrofitBuilderNoAuthFactory implements Factory<Builder> {
  /**
   * Supplies the Converter.Factory, which goes in as the first argument.
   */
  private final Provider<Converter.Factory> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitBuilderNoAuthFactory(Provider<Converter.Factory> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  public static Builder provideRetrofitBuilder(Converter.Factory factory, OkHttpClient client) {
    return checkNotNull(ApiNoAuthModule.provideRetrofitBuilder(factory, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Builder provideRetrofitBuilder(Provider<Converter.Factory> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    // Each call yields a new Builder, so base-URL changes made downstream stay local to it.
    return provideRetrofitBuilder(gsonProvider.get(), clientProvider.get());
  }

  public static RetrofitBuilderNoAuthFactory create(Provider<Converter.Factory> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitBuilderNoAuthFactory(gsonProvider, clientProvider);
  }

  @Override
  public Builder get() {
    return provideRetrofitBuilder(gsonProvider, clientProvider);
  }
}
