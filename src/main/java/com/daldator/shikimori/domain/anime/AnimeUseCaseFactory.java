/*
 * Dagger factory for AnimeUseCaseImpl. It holds one repository provider and, on every get(),
 * builds a new implementation from whatever that provider returns, so no instance is cached here.
 */
package com.daldator.shikimori.domain.anime;

import com.daldator.shikimori.data.repository.details.AnimeDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnimeUseCaseFactory implements Factory<AnimeUseCaseImpl> {
    private final Provider<AnimeDetailsRepository> repositoryProvider;

    public AnimeUseCaseFactory(Provider<AnimeDetailsRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public AnimeUseCaseImpl get() {
        return create(this.repositoryProvider);
    }

    public static AnimeUseCaseFactory newInstance(Provider<AnimeDetailsRepository> provider) {
        return new AnimeUseCaseFactory(provider);
    }

    /**
     * Resolves the provider once per call, so two calls yield two separate implementations even if
     * the provider hands back the same repository.
     */
    public static AnimeUseCaseImpl create(Provider<AnimeDetailsRepository> provider) {
        return new AnimeUseCaseImpl(provider.get());
    }
}
