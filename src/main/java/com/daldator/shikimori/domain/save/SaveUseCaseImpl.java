/*
 * Saves SaveData through SaveRepository and returns the repository's Completable after passing it
 * through RxUtils.applyScheduler$default.
 */
package com.daldator.shikimori.domain.save;

import kotlin.jvm.internal.Intrinsics;

import com.daldator.shikimori.data.repository.save.SaveRepository;
import com.daldator.shikimori.entity.save.SaveData;
import com.daldator.shikimori.utils.RxUtils;

public final class SaveUseCaseImpl implements SaveUseCase {
    private final SaveRepository repository;

    public SaveUseCaseImpl(SaveRepository saveRepository) {
        Intrinsics.checkParameterIsNotNull(saveRepository, "repository");
        this.repository = saveRepository;
    }

    @Override
    public io.reactivex.Completable save(SaveData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Unlike the Single-based use cases, no error collector is composed here, and no scheduler
        // is named; null is passed in its place.
        return RxUtils.applyScheduler$default(this.repository.save(data), null, 1, null);
    }
}
