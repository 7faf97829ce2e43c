/*
 * Supplies the authenticated OkHttpClient. It pulls four values from its providers, passes them to
 * ApiModule.provideOkHttpClient and rejects a null result. Each get() asks every provider again
 * and returns the client the module builds. The provider fields are paired with arguments by
 * position, not by name, as the field comments below trace.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.utils.network.HeaderInterceptor;
import com.daldator.shikimori.utils.network.TokenStorage;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Supplies the HttpLoggingInterceptor, which goes in as the logging argument.
   */
  private final Provider<HttpLoggingInterceptor> cacheProvider;

  /**
   * Supplies the HeaderInterceptor, which goes in as the header argument.
   */
  private final Provider<HeaderInterceptor> storageProvider;

  /**
   * Supplies the plain Interceptor, which ApiModule adds to the client first.
   */
  private final Provider<Interceptor> interceptorProvider;

  /**
   * Supplies the TokenStorage, which ApiModule adds as the second interceptor.
   */
  private final Provider<TokenStorage> loggingProvider;

  public OkHttpClientFactory(Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<HeaderInterceptor> storageProvider, Provider<Interceptor> interceptorProvider,
      Provider<TokenStorage> loggingProvider) {
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
    this.interceptorProvider = interceptorProvider;
    this.loggingProvider = loggingProvider;
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging,
      HeaderInterceptor header, Interceptor cache, TokenStorage tokenStorage) {
    return checkNotNull(ApiModule.provideOkHttpClient(logging, header, cache, tokenStorage), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClient provideOkHttpClient(Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<HeaderInterceptor> storageProvider, Provider<Interceptor> interceptorProvider,
      Provider<TokenStorage> loggingProvider) {
    // Arguments are matched by position, so this order (logging, header, Interceptor,
    // TokenStorage) must stay in step with the parameter list of the overload above.
    return provideOkHttpClient(cacheProvider.get(), storageProvider.get(), interceptorProvider.get(), loggingProvider.get());
  }

  public static OkHttpClientFactory create(Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<HeaderInterceptor> storageProvider, Provider<Interceptor> interceptorProvider,
      Provider<TokenStorage> loggingProvider) {
    return new OkHttpClientFactory(cacheProvider, storageProvider, interceptorProvider, loggingProvider);
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(cacheProvider, storageProvider, interceptorProvider, loggingProvider);
  }
}
