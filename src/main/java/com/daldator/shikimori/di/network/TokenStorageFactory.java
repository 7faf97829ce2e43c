/*
 * Supplies the TokenStorage that ApiModule builds around the Storage from the stored provider.
 * ApiModule.provideOkHttpClient then adds it to the authenticated client as an interceptor. Each
 * get() asks the provider again.
 */
package com.daldator.shikimori.di.network;

import static dagger.internal.Preconditions.checkNotNull;

import com.daldator.shikimori.data.local.store.Storage;
import com.daldator.shikimori.utils.network.TokenStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenStorageFactory implements Factory<TokenStorage> {
  private final Provider<Storage> provider;

  public TokenStorageFactory(Provider<Storage> provider) {
    this.provider = provider;
  }

  public static TokenStorage provideTokenStorage(Storage storage) {
    // Each call builds a new TokenStorage; a null result makes checkNotNull throw
    // NullPointerException.
    return checkNotNull(ApiModule.provideTokenStorage(storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TokenStorage provideTokenStorage(Provider<Storage> provider) {
    return provideTokenStorage(provider.get());
  }

  public static TokenStorageFactory create(Provider<Storage> provider) {
    return new TokenStorageFactory(provider);
  }

  @Override
  public TokenStorage get() {
    return provideTokenStorage(provider);
  }
}
