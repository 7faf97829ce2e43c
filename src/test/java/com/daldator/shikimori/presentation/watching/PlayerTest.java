/*
 * Checks the embedded player that WatchingScreens' flow launches: the chosen quality's URL and
 * Referer header reaching the VideoView, the toolbar's title and episode, the next and previous
 * buttons limited to the translator's episodes, a change of quality, and a failed load. play()
 * goes from the episode list to a quality choice and then builds EmbeddedPlayerActivity from the
 * intent the app started, because Robolectric records that intent instead of launching the
 * activity. uri() and the mHeaders field are read by reflection from VideoView, which has no
 * public getters for them.
 */
package com.daldator.shikimori.presentation.watching;

import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.presentation.view.player.embedded.EmbeddedPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The embedded player plays a translation's resolved track with its host's headers.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends WatchingScreens {
    /**
     * Set by play(); null until then.
     */
    private EmbeddedPlayerActivity player;

    /**
     * Chooses this app's player and a quality for the translation in that row, and starts it.
     */
    private void play(int episodeRow, int translationRow, int quality) {
        openEpisodes(0);
        openTranslations(episodeRow);
        tap(row(translationRow));
        chooseAndAwait(0);
        choose(quality);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Built from the recorded intent, so the player gets the same extras the app passed to it.
        player = Robolectric.buildActivity(EmbeddedPlayerActivity.class, intent).setup().get();
        // The player sets the video URI only after resolving the track, so the test waits for it.
        StandIn.await(() -> uri() != null);
    }

    private Uri uri() {
        // VideoView keeps the URI in a private field with no public getter.
        return ReflectionHelpers.getField(player.findViewById(R.id.videoView), "mUri");
    }

    private String subtitle() {
        CharSequence subtitle = ((Toolbar) player.findViewById(R.id.toolbar)).getSubtitle();
        return subtitle == null ? null : subtitle.toString();
    }

    @Test
    public void playsTheChosenTrackWithItsHeaders() {
        // Episode row 2 is Episode 3 (rows count from zero), translation row 0 and quality
        // position 1, which is 720p.
        play(2, 0, 1);
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(baseUrl + "hosting/video/1/3/720p.mp4", uri().toString());
        // The Referer header is the host page of the translation, passed to VideoView together
        // with the URI.
        assertEquals(Collections.singletonMap("Referer", baseUrl + "hosting/mailru/1003"),
                ReflectionHelpers.getField(video, "mHeaders"));
        assertEquals(ShadowVideoView.START, ((ShadowVideoView) shadowOf(video)).getCurrentVideoState());
        Spinner resolutions = player.findViewById(R.id.resolutionsView);
        assertEquals(2, resolutions.getCount());
        assertEquals("720p", resolutions.getSelectedItem());
        assertEquals("Episode 3", subtitle());
        assertEquals("Kimetsu no Yaiba", ((Toolbar) player.findViewById(R.id.toolbar)).getTitle().toString());
        // Enabled because Episode 3 has an episode before it.
        assertTrue(player.findViewById(R.id.previousButton).isEnabled());
        assertEquals("Ad: https://ads.example.com/red-fox", text(player.findViewById(android.R.id.content), R.id.adView));

        // Next loads Episode 4 in the same 720p quality.
        player.findViewById(R.id.nextButton).performClick();
        StandIn.await(() -> "Episode 4".equals(subtitle()));
        assertEquals(baseUrl + "hosting/video/1/4/720p.mp4", uri().toString());
    }

    @Test
    public void episodeButtonsFollowTheAuthorsEpisodes() {
        // Paper Lantern translated the first 12 episodes.
        play(11, 1, 0);
        assertEquals(baseUrl + "hosting/video/2/12/sd.mp4", uri().toString());
        assertFalse(player.findViewById(R.id.nextButton).isEnabled());
        assertFalse(visible(player.findViewById(android.R.id.content), R.id.adView));

        player.findViewById(R.id.previousButton).performClick();
        StandIn.await(() -> "Episode 11".equals(subtitle()));
        assertTrue(player.findViewById(R.id.nextButton).isEnabled());

        // Another quality of the same episode.
        ((Spinner) player.findViewById(R.id.resolutionsView)).setSelection(1);
        StandIn.await(() -> uri().toString().endsWith("/2/11/hd.mp4"));

        // With StandIn stopped, loading the next episode fails with a toast, and the subtitle
        // stays on Episode 11 because the player does not move on.
        StandIn.stop();
        player.findViewById(R.id.nextButton).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No connection to the server", ShadowToast.getTextOfLatestToast());
        assertEquals("Episode 11", subtitle());
    }
}
