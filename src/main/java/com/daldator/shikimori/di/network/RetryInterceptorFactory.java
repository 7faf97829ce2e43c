/*
 * Supplies a new RetryInterceptor on each get() through requireRetryInterceptor, which calls
 * ProvidersModule.provideRetryInterceptor and rejects null. The factory holds no state, so the one
 * instance from getInstance() serves every caller.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.utils.network.RetryInterceptor;
import dagger.internal.Factory;

public final class RetryInterceptorFactory implements Factory<RetryInterceptor> {
  /**
   * Created once when the class loads; it has no fields, so sharing it changes nothing.
   */
  private static final RetryInterceptorFactory instance = new RetryInterceptorFactory();

  @Override
  public RetryInterceptor get() {
    return provideRetryInterceptor();
  }

  public static RetryInterceptor provideRetryInterceptor() {
    return requireRetryInterceptor();
  }

  public static RetryInterceptorFactory getInstance() {
    return instance;
  }

  public static RetryInterceptor requireRetryInterceptor() {
    return checkNotNull(ProvidersModule.provideRetryInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
