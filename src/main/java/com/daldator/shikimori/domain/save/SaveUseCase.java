package com.daldator.shikimori.domain.save;

import com.daldator.shikimori.entity.save.SaveData;

public interface SaveUseCase {
    /**
     * The implementation shown rejects null data and returns the repository result as a Completable.
     */
    io.reactivex.Completable save(SaveData data);
}
