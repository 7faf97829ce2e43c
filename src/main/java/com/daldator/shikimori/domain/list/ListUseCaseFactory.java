/*
 * Dagger factory for ListUseCaseImpl: it stores a ListRepository provider and, on each get(),
 * resolves it and constructs a new implementation. create() does the same work statically, and
 * newInstance() wraps the constructor.
 */
package com.daldator.shikimori.domain.list;

import com.daldator.shikimori.data.repository.list.ListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListUseCaseFactory implements Factory<ListUseCaseImpl> {
    private final Provider<ListRepository> repositoryProvider;

    public ListUseCaseFactory(Provider<ListRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public ListUseCaseImpl get() {
        return create(this.repositoryProvider);
    }

    public static ListUseCaseFactory newInstance(Provider<ListRepository> provider) {
        return new ListUseCaseFactory(provider);
    }

    public static ListUseCaseImpl create(Provider<ListRepository> provider) {
        return new ListUseCaseImpl(provider.get());
    }
}
