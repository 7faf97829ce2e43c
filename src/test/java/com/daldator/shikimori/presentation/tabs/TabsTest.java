/*
 * Checks that each bottom tab of MainActivity keeps its own back stack: opening a title in the
 * main tab, switching to calendar and back, reselecting the main tab, and pressing back down to
 * the root, where the activity finishes. firstRowShown waits until a tab's current screen has a
 * view and its list has rows, and screen() reads a tab's current fragment and is null until the
 * tab exists.
 */
package com.daldator.shikimori.presentation.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.collection.CollectionFragment;
import com.daldator.shikimori.presentation.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bottom tabs, each with its own back stack; reselecting a tab clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void reselectingTabClearsPushedScreen() {
        // Opening the first catalogue row pushes an AnimeFragment onto the main tab's stack.
        RecyclerView list = firstRowShown(RootPresenter.MAIN);
        list.getChildAt(0).performClick();
        StandIn.await(() -> screen(RootPresenter.MAIN) instanceof AnimeFragment);

        // Reselecting the tab that is already shown pops the pushed title and returns to the
        // CollectionFragment root.
        activity.findViewById(R.id.tabMain).performClick();

        StandIn.await(() -> screen(RootPresenter.MAIN) instanceof CollectionFragment);
        RecyclerView catalogue = screen(RootPresenter.MAIN).requireView().findViewById(R.id.content);
        // The root's list is filled again before its first row is read.
        StandIn.await(() -> catalogue.getChildCount() > 0);
        assertEquals(View.VISIBLE, catalogue.getVisibility());
        // The first catalogue row is Kimetsu no Yaiba.
        assertEquals("Kimetsu no Yaiba", ((TextView) catalogue.getChildAt(0).findViewById(R.id.nameView)).getText().toString());
    }

    @Test
    public void eachTabKeepsItsOwnBackStack() {
        firstRowShown(RootPresenter.MAIN).getChildAt(0).performClick();
        StandIn.await(() -> screen(RootPresenter.MAIN) instanceof AnimeFragment);

        // Another tab shows its own root and leaves the first one's stack alone.
        activity.findViewById(R.id.tabCalendar).performClick();
        assertTrue(activity.findViewById(R.id.tabCalendar).isSelected());
        assertFalse(activity.findViewById(R.id.tabMain).isSelected());
        firstRowShown(RootPresenter.CALENDAR);
        // The main tab is hidden, not removed, so the AnimeFragment on its stack survives the
        // switch.
        assertTrue(activity.getTab(RootPresenter.MAIN).isHidden());

        activity.findViewById(R.id.tabMain).performClick();
        // Checked without waiting: switching back shows the kept stack and builds no new screen.
        assertTrue(screen(RootPresenter.MAIN) instanceof AnimeFragment);

        // Back goes down the current tab's stack; at its root the app closes.
        activity.onBackPressed();
        StandIn.await(() -> screen(RootPresenter.MAIN) instanceof CollectionFragment);
        // The first back only pops the title; the second, at the root, finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private RecyclerView firstRowShown(String tab) {
        // The tab's screen and its view are created asynchronously after the tab is selected, and
        // the list fills later still, hence the two waits.
        StandIn.await(() -> screen(tab) != null && screen(tab).getView() != null);
        RecyclerView list = screen(tab).requireView().findViewById(R.id.content);
        StandIn.await(() -> list.getChildCount() > 0);
        return list;
    }

    private Fragment screen(String tab) {
        return activity.getTab(tab) == null ? null : activity.getTab(tab).getCurrentScreen();
    }
}
