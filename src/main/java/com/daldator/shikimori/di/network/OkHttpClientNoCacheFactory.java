/*
 * Supplies the OkHttpClient built by ApiNoAuthModule, which has only header and logging network
 * interceptors. It has no session or token step. get() asks both providers every time and hands
 * their values to the module. A null result ends in NullPointerException.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.utils.network.HeaderInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientNoCacheFactory implements Factory<OkHttpClient> {
  /**
   * Supplies the HttpLoggingInterceptor, which goes in as the logging argument.
   */
  private final Provider<HttpLoggingInterceptor> cacheProvider;

  /**
   * Supplies the HeaderInterceptor, which goes in as the header argument.
   */
  private final Provider<HeaderInterceptor> storageProvider;

  public OkHttpClientNoCacheFactory(Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<HeaderInterceptor> storageProvider) {
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging,
      HeaderInterceptor header) {
    return checkNotNull(ApiNoAuthModule.provideOkHttpClient(logging, header), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClient provideOkHttpClient(Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<HeaderInterceptor> storageProvider) {
    // Passed in the (logging, header) parameter order; the module itself then adds header before
    // logging.
    return provideOkHttpClient(cacheProvider.get(), storageProvider.get());
  }

  public static OkHttpClientNoCacheFactory create(Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<HeaderInterceptor> storageProvider) {
    return new OkHttpClientNoCacheFactory(cacheProvider, storageProvider);
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(cacheProvider, storageProvider);
  }
}
