/*
 * Dagger factory for SaveUseCaseImpl: each get() resolves the SaveRepository provider through the
 * static create() and builds a new implementation. newInstance() wraps the constructor, and
 * nothing is cached.
 */
package com.daldator.shikimori.domain.save;

import com.daldator.shikimori.data.repository.save.SaveRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveUseCaseFactory implements Factory<SaveUseCaseImpl> {
    private final Provider<SaveRepository> repositoryProvider;

    public SaveUseCaseFactory(Provider<SaveRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public SaveUseCaseImpl get() {
        return create(this.repositoryProvider);
    }

    public static SaveUseCaseFactory newInstance(Provider<SaveRepository> provider) {
        return new SaveUseCaseFactory(provider);
    }

    public static SaveUseCaseImpl create(Provider<SaveRepository> provider) {
        return new SaveUseCaseImpl(provider.get());
    }
}
