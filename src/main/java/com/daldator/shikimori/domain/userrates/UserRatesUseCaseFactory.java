/*
 * Dagger factory for UserRatesUseCaseImpl. It keeps a UserRatesRepository provider, and each get()
 * goes through the static create() to build a new implementation; newInstance() wraps the
 * constructor.
 */
package com.daldator.shikimori.domain.userrates;

import com.daldator.shikimori.data.repository.rates.UserRatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRatesUseCaseFactory implements Factory<UserRatesUseCaseImpl> {
    private final Provider<UserRatesRepository> repositoryProvider;

    public UserRatesUseCaseFactory(Provider<UserRatesRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public UserRatesUseCaseImpl get() {
        return create(this.repositoryProvider);
    }

    public static UserRatesUseCaseFactory newInstance(Provider<UserRatesRepository> provider) {
        return new UserRatesUseCaseFactory(provider);
    }

    /**
     * Calls the provider once per invocation, so every result is a separate implementation object.
     */
    public static UserRatesUseCaseImpl create(Provider<UserRatesRepository> provider) {
        return new UserRatesUseCaseImpl(provider.get());
    }
}
