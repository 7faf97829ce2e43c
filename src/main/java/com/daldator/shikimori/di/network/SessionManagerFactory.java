/*
 * Supplies the SessionManager that ApiModule builds from storage, cache and session. get() asks
 * each of the three providers for a value every time and passes them, in that order, to the
 * module. A null result is rejected with NullPointerException. The manager then feeds
 * CacheInterceptorFactory, whose interceptor wraps it.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.data.auth.session.Session;
import com.daldator.shikimori.data.local.store.Cache;
import com.daldator.shikimori.data.local.store.Storage;
import com.daldator.shikimori.utils.network.SessionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
  /**
   * Supplies the Storage passed as the first argument.
   */
  private final Provider<Storage> storageProvider;

  /**
   * Supplies the Cache passed as the second argument.
   */
  private final Provider<Cache> cacheProvider;

  /**
   * Supplies the Session passed as the third argument.
   */
  private final Provider<Session> sessionProvider;

  public SessionManagerFactory(Provider<Storage> storageProvider,
      Provider<Cache> cacheProvider, Provider<Session> sessionProvider) {
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionManager provideSessionManager(Storage storage, Cache cache,
      Session session) {
    return checkNotNull(ApiModule.provideSessionManager(storage, cache, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionManager provideSessionManager(Provider<Storage> storageProvider,
      Provider<Cache> cacheProvider, Provider<Session> sessionProvider) {
    // Arguments are matched by position, so this order must stay storage, cache, session to agree
    // with the overload above.
    return provideSessionManager(storageProvider.get(), cacheProvider.get(), sessionProvider.get());
  }

  public static SessionManagerFactory create(Provider<Storage> storageProvider,
      Provider<Cache> cacheProvider, Provider<Session> sessionProvider) {
    return new SessionManagerFactory(storageProvider, cacheProvider, sessionProvider);
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(storageProvider, cacheProvider, sessionProvider);
  }
}
