/*
 * Launches MainActivity under Robolectric against a newly started StandIn server and waits on the
 * main looper until the catalogue list has rows. It then checks the selected tab, the bottom bar
 * and the first row's name. setUp must call StandIn.start before the activity is built, so that
 * the base-URL property already points at this run's server when the first request goes out;
 * tearDown kills the server process. After the assertions the test prints the five tab labels and
 * each laid-out row's name and info, so the same run also gives a text view of the screen.
 */
package com.daldator.shikimori;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.presentation.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the launcher activity shows the tabs and its first screen, filled from the
 * stand-in. Also the README's start command, which prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void startShowsTabsAndCatalogue() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.content);
        // Rows are bound only after the network reply arrives; await keeps idling the main looper
        // until at least one row is attached, or fails.
        StandIn.await(() -> list.getChildCount() > 0);

        assertTrue(activity.findViewById(R.id.tabMain).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigation).getVisibility());
        TextView firstName = list.getChildAt(0).findViewById(R.id.nameView);
        // The expected name is the first catalogue entry the StandIn server returns.
        assertEquals("Kimetsu no Yaiba", firstName.getText().toString());

        System.out.println("Tabs: " + text(activity, R.id.tabMain) + " | " + text(activity, R.id.tabCalendar) + " | "
                + text(activity, R.id.tabSearch) + " | " + text(activity, R.id.tabRates) + " | " + text(activity, R.id.tabMore));
        // A RecyclerView only has the rows it has laid out as children, so this prints the visible
        // rows, not the whole catalogue.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.nameView) + " — " + text(row, R.id.infoView));
        }
    }

    /**
     * Both overloads differ only in where the lookup starts; each cast throws ClassCastException
     * if the id is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
