package com.daldator.shikimori;

/**
 * The build's flags, as an Android build writes them; this build is a release one.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
