package com.daldator.shikimori.domain.app;

/**
 * The app-wide dependency every presenter is given after it is built.
 */
public interface AppInteractor {
}
