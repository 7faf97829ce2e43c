/*
 * Supplies the Interceptor that ApiModule.provideCacheInterceptor builds, a new SessionInterceptor
 * wrapping the SessionManager taken from the stored provider. Its type matches the Interceptor
 * parameter of ApiModule.provideOkHttpClient, where it is added first.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.utils.network.SessionManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class CacheInterceptorFactory implements Factory<Interceptor> {
  private final Provider<SessionManager> provider;

  public CacheInterceptorFactory(Provider<SessionManager> provider) {
    this.provider = provider;
  }

  public static Interceptor provideCacheInterceptor(SessionManager sessionManager) {
    // Rejects a null result with NullPointerException; each call wraps the given manager in a new
    // SessionInterceptor.
    return checkNotNull(ApiModule.provideCacheInterceptor(sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Interceptor provideCacheInterceptor(Provider<SessionManager> provider) {
    return provideCacheInterceptor(provider.get());
  }

  public static CacheInterceptorFactory create(Provider<SessionManager> provider) {
    return new CacheInterceptorFactory(provider);
  }

  @Override
  public Interceptor get() {
    return provideCacheInterceptor(provider);
  }
}
