/*
 * An AppInteractor implementation that adds no members of its own.
 */
package com.daldator.shikimori.domain.app;

public class AppHelper implements AppInteractor {
}
