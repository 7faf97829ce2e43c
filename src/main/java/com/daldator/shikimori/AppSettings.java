package com.daldator.shikimori;

/**
 * Settings a run gives as system properties: the API address, and the user signed in at start
 * ("id:token"). Sign-in itself is an outside service the app has no screen for.
 */
public final class AppSettings {
    private AppSettings() {
    }

    public static String baseUrl() {
        // When the property is unset, the public API address is used.
        return System.getProperty("catalogue.baseUrl", "https://shikimori.one/");
    }

    public static String user() {
        // Null when unset. No session is saved at start in that case.
        return System.getProperty("catalogue.user");
    }
}
