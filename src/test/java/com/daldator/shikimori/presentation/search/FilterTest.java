/*
 * Exercises the search tab's filter screens through SearchScreen's tap and lookup helpers, under a
 * fixed screen size. Anime opens a group list in which each group drills into its values, and
 * manga and ranobe open a single list of sections. Each test opens the filter from the search
 * screen, changes values, and accepts, resets or closes it. It then checks the filter button's
 * activated state and the results the search shows after waiting.
 */
package com.daldator.shikimori.presentation.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.daldator.shikimori.presentation.search.SearchScreen.tap;
import static com.daldator.shikimori.presentation.search.SearchScreen.tapNavigation;
import static com.daldator.shikimori.presentation.search.SearchScreen.texts;
import static com.daldator.shikimori.presentation.search.SearchScreen.valueRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The filter screens. Anime opens the one that lists the groups first (filter2), manga and
 * ranobe the one with every group at once (filter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1200dp")
public class FilterTest {
    /**
     * Runs before each SearchScreen.open(), so the app always starts with StandIn running.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void animeFiltersGroupByGroup() {
        SearchScreen screen = SearchScreen.open();
        // The filter button is activated only while some filter is applied.
        assertFalse(screen.view(R.id.filterButton).isActivated());
        tap(screen.view(R.id.filterButton));
        // Group rows are themselves TextViews, so texts() with id 0 reads each row directly.
        StandIn.await(() -> screen.filterView(R.id.groupList) != null
                && texts((RecyclerView) screen.filterView(R.id.groupList), 0).equals(Arrays.asList("Kind", "Status", "Genre")));
        // Reset stays disabled until some value is chosen or excluded.
        assertFalse(screen.filterView(R.id.resetButton).isEnabled());

        // Tapping a group opens its value list within the same filter screen.
        tap((RecyclerView) screen.filterView(R.id.groupList), 0, "Genre");
        assertEquals(View.VISIBLE, screen.filterView(R.id.valueList).getVisibility());
        tap(valueRow(screen.filterView(R.id.valueList), "Action"));
        // The invert button inside the row excludes the value rather than requiring it.
        tap(valueRow(screen.filterView(R.id.valueList), "Drama").findViewById(R.id.invertButton));
        assertTrue(screen.filterView(R.id.resetButton).isEnabled());
        tapNavigation(screen.filterView(R.id.toolbar));
        // Back in the group list, the group's row sums up its choices, required values first and
        // then excluded ones prefixed with "not".
        StandIn.await(() -> texts((RecyclerView) screen.filterView(R.id.groupList), 0)
                .equals(Arrays.asList("Kind", "Status", "Genre: Action, not Drama")));

        tap(screen.filterView(R.id.acceptButton));
        // Accepting closes the filter screen, so its content view can no longer be found.
        assertNull(screen.filterView(R.id.content));
        assertTrue(screen.view(R.id.filterButton).isActivated());
        // The results are compared in order, not as a set.
        screen.awaitResults("Kimetsu no Yaiba", "One Piece", "Kimetsu no Yaiba: Mugen Ressha-hen",
                "Shingeki no Kyojin: Kuinaki Sentaku", "Kimetsu no Yaiba: Yuukaku-hen");
    }

    @Test
    public void mangaFiltersAllAtOnce() {
        SearchScreen screen = SearchScreen.open();
        // Switching type reloads the results, which the next line waits for before opening the
        // filter.
        tap(screen.view(R.id.typeManga));
        screen.awaitResults("Kimetsu no Yaiba", "Shingeki no Kyojin", "One Piece", "Sousou no Frieren");
        tap(screen.view(R.id.filterButton));
        // This filter shows every group as a section of one list, each section titled through
        // titleView.
        StandIn.await(() -> screen.filterView(R.id.content) != null
                && texts((RecyclerView) screen.filterView(R.id.content), R.id.titleView).equals(Arrays.asList("Kind", "Status", "Genre")));
        tap(valueRow(screen.filterView(R.id.content), "Ongoing"));
        tap(screen.filterView(R.id.acceptButton));

        assertTrue(screen.view(R.id.filterButton).isActivated());
        // Requiring the ongoing status leaves two of the four results.
        screen.awaitResults("One Piece", "Sousou no Frieren");
        // The chosen filters open with the screen again.
        tap(screen.view(R.id.filterButton));
        StandIn.await(() -> screen.filterView(R.id.content) != null && ((RecyclerView) screen.filterView(R.id.content)).getChildCount() > 0);
        // The reopened list shows the chosen value as required.
        assertTrue(valueRow(screen.filterView(R.id.content), "Ongoing").isSelected());
        assertTrue(screen.filterView(R.id.resetButton).isEnabled());
        // The device's back closes the filter screen, and only it.
        screen.activity.onBackPressed();
        // Only the filter closed: the search screen stays and the accepted filter still applies.
        assertNull(screen.filterView(R.id.content));
        assertTrue(screen.view(R.id.filterButton).isActivated());
        // So does reselecting the search tab.
        tap(screen.view(R.id.filterButton));
        StandIn.await(() -> screen.filterView(R.id.content) != null);
        tap(screen.activity.findViewById(R.id.tabSearch));
        // Reselecting the search tab closes the filter with no wait needed.
        assertNull(screen.filterView(R.id.content));
    }

    @Test
    public void selectInvertAndReset() {
        SearchScreen screen = SearchScreen.open();
        tap(screen.view(R.id.typeRanobe));
        screen.awaitResults("Kimi no Na wa.");
        tap(screen.view(R.id.filterButton));
        StandIn.await(() -> screen.filterView(R.id.content) != null && ((RecyclerView) screen.filterView(R.id.content)).getChildCount() > 0);
        // Ranobe are all novels: no kind group.
        assertEquals(Arrays.asList("Status", "Genre"), texts((RecyclerView) screen.filterView(R.id.content), R.id.titleView));
        // These views are kept across taps, but rows are looked up again after each tap, since the
        // list may rebind them.
        View list = screen.filterView(R.id.content);
        View reset = screen.filterView(R.id.resetButton);

        tap(valueRow(list, "Released"));
        // A plain tap makes the value required.
        assertState(valueRow(list, "Released"), true, false);
        assertTrue(reset.isEnabled());
        tap(valueRow(list, "Released"));
        // A second tap clears it, and with no choices left reset turns disabled again.
        assertState(valueRow(list, "Released"), false, false);
        assertFalse(reset.isEnabled());

        // Invert excludes a value not chosen, then switches it between excluded and required.
        tap(valueRow(list, "Released").findViewById(R.id.invertButton));
        // From neutral, invert gives excluded.
        assertState(valueRow(list, "Released"), false, true);
        assertTrue(reset.isEnabled());
        tap(valueRow(list, "Released").findViewById(R.id.invertButton));
        // From excluded, invert gives required.
        assertState(valueRow(list, "Released"), true, false);
        tap(valueRow(list, "Released").findViewById(R.id.invertButton));
        // From required, invert gives excluded again, so it switches only between those two
        // states.
        assertState(valueRow(list, "Released"), false, true);

        tap(screen.filterView(R.id.acceptButton));
        // The ranobe result is excluded by the released status, so nothing remains and the empty
        // view shows.
        StandIn.await(() -> screen.view(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("Nothing found", ((TextView) screen.view(R.id.emptyView)).getText().toString());

        tap(screen.view(R.id.filterButton));
        StandIn.await(() -> screen.filterView(R.id.content) != null && ((RecyclerView) screen.filterView(R.id.content)).getChildCount() > 0);
        tap(valueRow(screen.filterView(R.id.content), "Romance"));
        tap(screen.filterView(R.id.resetButton));
        // Reset clears both the exclusion accepted earlier and the selection just made.
        assertState(valueRow(screen.filterView(R.id.content), "Released"), false, false);
        assertState(valueRow(screen.filterView(R.id.content), "Romance"), false, false);
        assertFalse(screen.filterView(R.id.resetButton).isEnabled());
        tap(screen.filterView(R.id.acceptButton));
        // Accepting with nothing chosen deactivates the filter button, and all results come back.
        assertFalse(screen.view(R.id.filterButton).isActivated());
        screen.awaitResults("Kimi no Na wa.");
    }

    /**
     * A value drawn as required (selected) or as excluded (activated).
     */
    private static void assertState(View row, boolean required, boolean excluded) {
        // Required maps to the row's selected state and excluded to its activated state; both
        // false is the neutral state.
        assertEquals(required, row.isSelected());
        assertEquals(excluded, row.isActivated());
    }
}
