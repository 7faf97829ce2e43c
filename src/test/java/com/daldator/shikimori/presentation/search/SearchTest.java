/*
 * Checks the search tab through SearchScreen against StandIn's responses: a query by type opens
 * its result, paging stops at an empty page, empty and failed searches show their own views, and a
 * search pushed from another screen keeps its type and back button. StandIn.start() in setUp and
 * StandIn.stop() in tearDown bracket every test. The failure test stops StandIn partway through
 * and starts a python3 server process on the same port for the retry, which is why the base URL is
 * kept in a field.
 */
package com.daldator.shikimori.presentation.search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.character.CharacterFragment;
import com.daldator.shikimori.presentation.view.main2.MainFragment;
import com.daldator.shikimori.presentation.view.search.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static com.daldator.shikimori.presentation.search.SearchScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The search tab's results by type and query, page by page, and their empty and network
 * states.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Kept so the network-failure test can recover the port StandIn listened on and start its
     * replacement there.
     */
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        baseUrl = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void searchByTypeAndQueryOpensResult() {
        SearchScreen screen = SearchScreen.open();
        assertTrue(screen.view(R.id.typeAnime).isSelected());
        screen.search("kimetsu");
        screen.awaitResults("Kimetsu no Yaiba", "Kimetsu no Yaiba: Mugen Ressha-hen", "Kimetsu no Yaiba: Yuukaku-hen");
        // Taps the row in the results list whose nameView shows this title; the title is the
        // second of the three results, so the test proves that position is not what decides which
        // title opens.
        tap((RecyclerView) screen.view(R.id.content), R.id.nameView, "Kimetsu no Yaiba: Mugen Ressha-hen");
        StandIn.await(() -> screen.current() instanceof AnimeFragment);

        // Back from the title must return to the search root with the earlier query's three
        // results still shown, not an empty or reloaded list.
        screen.activity.onBackPressed();
        StandIn.await(screen::isSearchRoot);
        screen.awaitResults("Kimetsu no Yaiba", "Kimetsu no Yaiba: Mugen Ressha-hen", "Kimetsu no Yaiba: Yuukaku-hen");
        // Characters have no filters.
        tap(screen.view(R.id.typeCharacter));
        assertTrue(screen.view(R.id.typeCharacter).isSelected());
        assertFalse(screen.view(R.id.typeAnime).isSelected());
        assertEquals(View.GONE, screen.view(R.id.filterButton).getVisibility());
        // Asked after switching to characters, so the same search box now queries characters and
        // the results are names rather than titles.
        screen.search("kamado");
        screen.awaitResults("Tanjiro Kamado", "Nezuko Kamado");
        tap((RecyclerView) screen.view(R.id.content), R.id.nameView, "Nezuko Kamado");
        StandIn.await(() -> screen.current() instanceof CharacterFragment);
    }

    @Test
    public void pagesEndAtAnEmptyPage() {
        SearchScreen screen = SearchScreen.open();
        RecyclerView list = (RecyclerView) screen.view(R.id.content);
        // The first page gives 10 rows; a long scroll asks for the second page, which adds 2 rows
        // for 12 in all.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000);
        StandIn.await(() -> list.getAdapter().getItemCount() == 12);
        // The third page is empty: the list ends, with no page loading left.
        list.scrollBy(0, 5000);
        StandIn.await(() -> screen.view(R.id.lightProgress).getVisibility() == View.GONE);
        // Scrolling down at the end again asks for no further page.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(View.GONE, screen.view(R.id.lightProgress).getVisibility());
        assertEquals(12, list.getAdapter().getItemCount());
        // The last row is still the second page's last title, so the empty third page added
        // nothing.
        assertEquals("Bocchi the Rock!", screen.names(R.id.content).get(screen.names(R.id.content).size() - 1));
    }

    @Test
    public void emptyResultAndNetworkFailureWithRetry() throws Exception {
        SearchScreen screen = SearchScreen.open();
        screen.search("no such title");
        StandIn.await(() -> screen.view(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("Nothing found", ((TextView) screen.view(R.id.emptyView)).getText().toString());
        assertEquals(View.GONE, screen.view(R.id.content).getVisibility());

        // With StandIn stopped, the next search cannot reach the server, which must show the
        // network view and hide the empty view left by the previous search.
        StandIn.stop();
        screen.search("one piece");
        StandIn.await(() -> screen.view(R.id.networkView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.view(R.id.emptyView).getVisibility());

        // The stand-in back on its address: retry loads the same search.
        String port = baseUrl.replaceAll(".*:(\\d+)/", "$1");
        Process server = new ProcessBuilder("python3", "stubs/server/api.py", "--port", port).redirectErrorStream(true).start();
        try {
            // Blocks until the process writes its first line of output, so the retry below is
            // tapped only after the server has started.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            tap(screen.view(R.id.retryButton));
            screen.awaitResults("One Piece");
            assertEquals(View.GONE, screen.view(R.id.networkView).getVisibility());
        } finally {
            // Runs in finally so the process is ended even when an assertion in the try fails.
            server.destroy();
        }
    }

    @Test
    public void openedFromAnotherScreenWithBackButtonAndType() {
        SearchScreen screen = SearchScreen.open();
        // Pushes a second search on top of the first, with manga as its type and the flag that
        // goes with the toolbar navigation icon checked below.
        MainFragment.open(screen.current(), SearchFragment.newInstance(ItemType.MANGA, true));
        // The wait covers the fragment transaction, the view being created, the results arriving
        // and the manga type being selected, in that order of the checks.
        StandIn.await(() -> screen.current() != null && screen.current().getView() != null
                && !screen.names(R.id.content).isEmpty() && screen.view(R.id.typeManga).isSelected());
        screen.awaitResults("Kimetsu no Yaiba", "Shingeki no Kyojin", "One Piece", "Sousou no Frieren");
        // Manga has no screen of its own: a tap stays here.
        SearchFragment opened = (SearchFragment) screen.current();
        tap((RecyclerView) screen.view(R.id.content), R.id.nameView, "One Piece");
        // The same fragment instance still on top shows the tap pushed no screen.
        assertEquals(opened, screen.current());

        Toolbar toolbar = (Toolbar) screen.view(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        SearchScreen.tapNavigation(toolbar);
        // Navigation pops the pushed search, leaving the original one, which still has its default
        // anime type.
        StandIn.await(() -> screen.current() != opened);
        assertTrue(screen.view(R.id.typeAnime).isSelected());
    }
}
