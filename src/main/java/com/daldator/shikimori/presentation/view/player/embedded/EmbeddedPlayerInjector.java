/*
 * Copies a router and an image loader into an EmbeddedPlayerActivity's fields, one static method
 * for each; each call overwrites whatever the field held before.
 */
package com.daldator.shikimori.presentation.view.player.embedded;

import com.daldator.shikimori.core.navigation.router.EmbeddedPlayerRouter;
import com.daldator.shikimori.utils.images.ImageLoader;

public final class EmbeddedPlayerInjector {
    public static final void injectRouter(EmbeddedPlayerActivity target, EmbeddedPlayerRouter injected) {
        target.router = injected;
    }
    
    public static final void injectImageLoader(EmbeddedPlayerActivity target, ImageLoader injected) {
        target.imageLoader = injected;
    }
}
