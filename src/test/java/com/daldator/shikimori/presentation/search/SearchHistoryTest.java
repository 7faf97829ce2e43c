/*
 * Checks the recent-queries list that the search screen shows in place of results. Each test runs
 * searches through SearchScreen, then brings the list up by reselecting the search tab or by
 * focusing the query field. One test reruns a query from the list; the other removes one and
 * starts a fresh activity to check that the removal persisted.
 */
package com.daldator.shikimori.presentation.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.daldator.shikimori.presentation.search.SearchScreen.tap;
import static com.daldator.shikimori.presentation.search.SearchScreen.texts;
import static org.junit.Assert.assertEquals;

/**
 * The recent queries under the query field.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    @Before
    public void setUp() throws Exception {
        // Each SearchScreen.open() builds a new activity, so StandIn must be running first.
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void recentQuerySearchesAgain() {
        SearchScreen screen = SearchScreen.open();
        screen.search("kimetsu");
        screen.awaitResults("Kimetsu no Yaiba", "Kimetsu no Yaiba: Mugen Ressha-hen", "Kimetsu no Yaiba: Yuukaku-hen");
        screen.search("frieren");
        screen.awaitResults("Sousou no Frieren");
        RecyclerView history = (RecyclerView) screen.view(R.id.historyList);
        // While results show, the recent-queries list is hidden.
        assertEquals(View.GONE, history.getVisibility());

        // The search tab tapped again at its root: the query field, with the recent queries.
        tap(screen.activity.findViewById(R.id.tabSearch));
        // Five children: a header, then each query followed by its remove button.
        StandIn.await(() -> history.getVisibility() == View.VISIBLE && history.getChildCount() == 5);
        // The most recent query comes first.
        assertEquals(Arrays.asList("Recent queries", "frieren", "Remove", "kimetsu", "Remove"), texts(history, 0));

        // Tapping a query puts it back into the field, hides the list and searches again.
        tap(history, 0, "kimetsu");
        assertEquals("kimetsu", ((EditText) screen.view(R.id.queryView)).getText().toString());
        assertEquals(View.GONE, history.getVisibility());
        screen.awaitResults("Kimetsu no Yaiba", "Kimetsu no Yaiba: Mugen Ressha-hen", "Kimetsu no Yaiba: Yuukaku-hen");
    }

    @Test
    public void removedQueryStaysRemoved() {
        SearchScreen screen = SearchScreen.open();
        screen.search("kimetsu");
        screen.search("frieren");
        screen.awaitResults("Sousou no Frieren");
        RecyclerView history = (RecyclerView) screen.view(R.id.historyList);
        // Focusing the query field is enough to bring up the list.
        screen.view(R.id.queryView).requestFocus();
        StandIn.await(() -> history.getChildCount() == 5);
        // The close button after "frieren".
        tap(history.getChildAt(2));
        // Only the removed query and its button go; the header and the other query stay.
        StandIn.await(() -> texts(history, 0).equals(Arrays.asList("Recent queries", "kimetsu", "Remove")));

        // A new start of the app.
        SearchScreen again = SearchScreen.open();
        // A new activity, so the removal must have outlived the previous one.
        RecyclerView historyAgain = (RecyclerView) again.view(R.id.historyList);
        again.view(R.id.queryView).requestFocus();
        StandIn.await(() -> historyAgain.getChildCount() == 3);
        assertEquals(Arrays.asList("Recent queries", "kimetsu", "Remove"), texts(historyAgain, 0));
    }
}
