package com.daldator.shikimori.utils.error;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Collects the errors of one read and passes each on to the caller, so the screen can show its
 * network view.
 */
public final class SingleErrorCollector<T> {
    private final List<Throwable> errors = new ArrayList<>();

    /**
     * The error is passed on unchanged, so subscribers still fail. The list only grows and is
     * returned live.
     */
    public Single<T> getSingleErrors(Throwable error) {
        errors.add(error);
        return Single.error(error);
    }

    public List<Throwable> getErrors() {
        return errors;
    }
}
