/*
 * Checks an anime's episode list through the helpers of WatchingScreens: watched marks that are
 * still shown after the list is opened again, search within the list and its empty message, the
 * options dialog leading to the alternative source and its qualities, the fallback to that source,
 * and the empty and network states. RxJavaPlugins collects errors during the watched test so that
 * an error raised by the two quick taps fails the test instead of passing unseen.
 */
package com.daldator.shikimori.presentation.watching;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An anime's episodes, watched marks kept in the episodes table, search in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodesTest extends WatchingScreens {
    @Test
    public void watchedMarkShowsAgainAfterRestart() {
        openEpisodes(1);
        assertEquals("Episode 1 · The Wall", text(row(0), R.id.nameView));
        CheckBox watched = row(0).findViewById(R.id.watchedView);
        assertFalse(watched.isChecked());

        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver go into this list instead of the default handler, so they
        // can be asserted on afterwards.
        RxJavaPlugins.setErrorHandler(errors::add);
        watched.performClick();
        // A second tap before the first save ends finds its episode by id in the current list.
        watched.performClick();
        StandIn.await(() -> ((CheckBox) row(0).findViewById(R.id.watchedView)).isChecked());
        // The first mark puts the title in the user's list.
        StandIn.await(() -> "Added to your list as watching".equals(ShadowToast.getTextOfLatestToast()));

        // Opening the list again loads the marks from storage, so the checked first row shows the
        // mark was saved and the unchecked second row shows only the tapped episode was marked.
        openEpisodes(1);
        assertTrue(((CheckBox) row(0).findViewById(R.id.watchedView)).isChecked());
        assertFalse(((CheckBox) row(1).findViewById(R.id.watchedView)).isChecked());
        // Reset before the assertion, so the default handler comes back even if the assertion
        // fails.
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void searchNarrowsTheListAndSaysWhenNothingMatches() {
        openEpisodes(0);
        Toolbar toolbar = screen().requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.searchAction, 0);
        EditText search = screen().requireView().findViewById(R.id.searchView);
        assertTrue(search.isShown());

        search.setText("trial");
        // "trial" matches "The Trial", so the match ignores case; one episode is left.
        StandIn.await(() -> list().getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Episode 4 · The Trial"), rowTexts(R.id.nameView));

        search.setText("zzz");
        StandIn.await(() -> visible(screen().requireView(), R.id.emptyView));
        assertEquals("No episode matches the search", text(screen().requireView(), R.id.emptyView));

        // Using the search action again closes the search and restores all 26 episodes.
        toolbar.getMenu().performIdentifierAction(R.id.searchAction, 0);
        StandIn.await(() -> list().getAdapter().getItemCount() == 26);
        assertFalse(search.isShown());
        assertFalse(visible(screen().requireView(), R.id.emptyView));
    }

    @Test
    public void sourcesAndFailures() {
        // The options dialog opens an episode from the alternative source, whose host lists its tracks.
        openEpisodes(0);
        // Long-clicking a row opens the options dialog; choosing position 1 opens that episode
        // from the alternative source.
        assertEquals(Arrays.asList("Mark as watched", "Watch from the alternative source"), dialogAfter(row(0)::performLongClick));
        choose(1);
        awaitTranslations();
        assertTrue(visible(screen().requireView(), R.id.alternativeLabel));
        assertEquals(Collections.singletonList("Quiet Dub"), rowTexts(R.id.nameView));
        tap(row(0));
        // Choosing the first option for the translation lists the qualities its host offers.
        assertEquals(Arrays.asList("480p", "1080p"), chooseAndAwait(0));

        // No episodes in the main source: the alternative one's, labelled.
        openEpisodes(9);
        assertTrue(visible(screen().requireView(), R.id.alternativeLabel));
        assertEquals(13, list().getAdapter().getItemCount());

        // Neither source has any.
        openEpisodes(7);
        assertEquals("No episodes yet", text(screen().requireView(), R.id.emptyView));

        // No server: the network view.
        activity.getTab("main").back();
        StandIn.await(() -> screen().getView() != null && screen().requireView().findViewById(R.id.episodesButton) != null);
        StandIn.stop();
        // StandIn is stopped, so this load fails and must show the network view and hide the list.
        screen().requireView().findViewById(R.id.episodesButton).performClick();
        awaitEpisodes();
        assertTrue(visible(screen().requireView(), R.id.networkView));
        assertFalse(visible(screen().requireView(), R.id.content));
    }
}
