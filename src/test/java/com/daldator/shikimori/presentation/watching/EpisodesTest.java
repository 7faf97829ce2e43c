package com.daldator.shikimori.presentation.watching;

import android.widget.CheckBox;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * E1: an anime's episodes, watched marks kept in the episodes table, search in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodesTest extends WatchingScreens {
    @Test
    public void watchedMarkShowsAgainAfterRestart() {
        openEpisodes(1);
        assertEquals("Episode 1 · The Wall", text(row(0), R.id.nameView));
        CheckBox watched = row(0).findViewById(R.id.watchedView);
        assertFalse(watched.isChecked());

        watched.performClick();
        StandIn.await(() -> ((CheckBox) row(0).findViewById(R.id.watchedView)).isChecked());
        try { StandIn.await(() -> "Added to your list as watching".equals(ShadowToast.getTextOfLatestToast())); } catch (AssertionError e) { System.out.println("TOAST " + ShadowToast.getTextOfLatestToast()); throw e; }

        openEpisodes(1);
        assertTrue(((CheckBox) row(0).findViewById(R.id.watchedView)).isChecked());
        assertFalse(((CheckBox) row(1).findViewById(R.id.watchedView)).isChecked());
    }
}
