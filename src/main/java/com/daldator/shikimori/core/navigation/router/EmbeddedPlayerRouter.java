package com.daldator.shikimori.core.navigation.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Where the embedded player goes: out to an ad's link, or back.
 */
public class EmbeddedPlayerRouter {
    private final Activity activity;

    public EmbeddedPlayerRouter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the ad's link outside the app.
     */
    public void openAd(String url) {
        // Throws if no installed app handles the link. Uri.parse does not check the address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void exit() {
        // Ends only the player's activity.
        activity.finish();
    }
}
