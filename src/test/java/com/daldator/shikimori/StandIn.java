package com.daldator.shikimori;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in (stubs/server/api.py) for a test and points the app's base-URL setting at
 * it (the pom signs the app in as the stand-in's user "tester"); waits on the main looper for what
 * the app does in the background.
 */
public final class StandIn {
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");
    private static Process server;

    private StandIn() {
    }

    public static String start() throws IOException {
        // WARNING keeps the routine okhttp call logging out of test output.
        HTTP_LOG.setLevel(Level.WARNING);
        stop();
        server = new ProcessBuilder("python3", "stubs/server/api.py").redirectErrorStream(true).start();
        // The script's first line must be "PORT <n>". stderr is merged in, so an early error from
        // the script shows up in the exception.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("PORT ")) throw new IOException("Stand-in did not start: " + line);
        String baseUrl = "http://127.0.0.1:" + line.substring(5).trim() + "/";
        // The app's base-URL setting reads this property.
        System.setProperty("catalogue.baseUrl", baseUrl);
        return baseUrl;
    }

    public static void stop() {
        if (server != null) server.destroy();
        server = null;
    }

    /**
     * Runs the main looper until the condition holds; fails after thirty seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idling runs the work posted to the main thread, such as observeOn deliveries. Under
            // Robolectric that work waits until the test idles the looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            try {
                // The short sleep lets the io threads progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
