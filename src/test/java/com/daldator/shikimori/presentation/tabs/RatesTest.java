/*
 * Checks the rates tab of a MainActivity built after StandIn starts: its rows for the default and
 * chosen statuses, opening a title from a row, the status dialog reached by reselecting the tab or
 * tapping the status button, and the empty and network states. openRates waits until the list has
 * rows, chooseInDialog waits for the latest dialog and clicks one of its items, and rows() turns
 * each laid-out row into "name — info" for comparison. The last test drives RatesDiffAdapter
 * directly and records its data observer events, showing that rows are matched by rate id and
 * redrawn only when their contents differ.
 */
package com.daldator.shikimori.presentation.tabs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.entity.rates.RateItem;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.main.MainActivity;
import com.daldator.shikimori.presentation.view.rates.RatesDiffAdapter;
import com.daldator.shikimori.presentation.view.rates.RatesFragment;
import com.daldator.shikimori.utils.images.ImageLoader;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rates tab lists the signed-in user's anime of one status; a row opens the title.
 */
@RunWith(RobolectricTestRunner.class)
public class RatesTest {
    // The stand-in's user "tester" (data_titles.json userRates, data.json animes).
    private static final List<String> WATCHING = Arrays.asList("Sousou no Frieren — 20/28 ep · score 10",
            "One Piece — 1000/- ep · score 8");
    /**
     * Each entry has the form rows() builds: nameView text, " — ", then infoView text.
     */
    private static final List<String> COMPLETED = Arrays.asList("Kimetsu no Yaiba — 26/26 ep · score 9");

    /**
     * Built anew in setUp for each test, after StandIn has started, so the first load of the tab
     * can reach it.
     */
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
    public void rowOpensItsTitle() {
        RecyclerView list = openRates();
        // Watching is the status the tab shows before any choice.
        assertEquals("Status: Watching", text(screen().requireView(), R.id.statusView));
        assertEquals(WATCHING, rows(list));

        list.getChildAt(0).performClick();

        StandIn.await(() -> screen() instanceof AnimeFragment);
        // The first Watching row, Sousou no Frieren, opens the anime screen with 5 as its anime_id
        // argument.
        assertEquals(5, screen().requireArguments().getLong("anime_id"));
    }

    @Test
    public void reselectAtRootChoosesStatusAndReselectAboveClears() {
        openRates();
        // Reselecting the rates tab while its list is the root opens the status choice; position 3
        // in it gives Completed.
        activity.findViewById(R.id.tabRates).performClick();
        chooseInDialog(3);

        RecyclerView list = screen().requireView().findViewById(R.id.content);
        StandIn.await(() -> rows(list).equals(COMPLETED));
        assertEquals("Status: Completed", text(screen().requireView(), R.id.statusView));

        // With a title open, reselecting goes back to the list and shows no status choice.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getChildAt(0).performClick();
        StandIn.await(() -> screen() instanceof AnimeFragment);
        activity.findViewById(R.id.tabRates).performClick();
        StandIn.await(() -> screen() instanceof RatesFragment);
        assertTrue(ShadowDialog.getLatestDialog() == choice && !choice.isShowing());
        assertEquals("Status: Completed", text(screen().requireView(), R.id.statusView));
    }

    @Test
    public void emptyStatusAndFailedLoad() {
        openRates();
        // The status button opens the same choice; the user has nothing on hold.
        screen().requireView().findViewById(R.id.statusView).performClick();
        // Position 4 is a status for which the user has no rates, so the empty view shows and the
        // list is hidden.
        chooseInDialog(4);
        View view = screen().requireView();
        StandIn.await(() -> view.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.content).getVisibility());

        // With StandIn stopped, the load for the status at position 1 fails and must hide both the
        // empty view and the list.
        StandIn.stop();
        view.findViewById(R.id.statusView).performClick();
        chooseInDialog(1);
        StandIn.await(() -> view.findViewById(R.id.networkView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void rowsDiffByRateIdAndEquality() {
        // Built without an activity; the two callbacks are no-ops that return Unit.INSTANCE, which
        // Kotlin function types require from Java.
        RatesDiffAdapter adapter = new RatesDiffAdapter(new ImageLoader(new OkHttpClient()),
                (type, id) -> Unit.INSTANCE, id -> Unit.INSTANCE);
        List<String> events = new ArrayList<>();
        // Each callback records a short string, so a whole sequence of updates can be compared as
        // a list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("changed " + start);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start + "+" + count);
            }
        });
        // The first list into an empty adapter is a single insertion of both rows.
        adapter.setItems(Arrays.asList(rate(1, 5), rate(2, 1)));
        assertEquals(Arrays.asList("inserted 0+2"), events);

        // Equal copies redraw nothing; a changed rate with the same id is redrawn in place.
        events.clear();
        // Rate 1 goes from 5 to 6 episodes with the same id, so it is changed in place at position
        // 0; rate 2 is equal and gives no event.
        adapter.setItems(Arrays.asList(rate(1, 6), rate(2, 1)));
        assertEquals(Arrays.asList("changed 0"), events);

        // Another rate id is another row.
        events.clear();
        // Id 1 replaced by id 3 counts as a different row, so the diff removes one row and inserts
        // one at position 0; the order of the two events is not asserted, hence contains.
        adapter.setItems(Arrays.asList(rate(3, 6), rate(2, 1)));
        assertEquals(2, events.size());
        assertTrue(events.contains("removed 0+1") && events.contains("inserted 0+1"));
    }

    private RecyclerView openRates() {
        activity.findViewById(R.id.tabRates).performClick();
        StandIn.await(() -> screen() != null && screen().getView() != null);
        RecyclerView list = screen().requireView().findViewById(R.id.content);
        StandIn.await(() -> list.getChildCount() > 0);
        return list;
    }

    private void chooseInDialog(int position) {
        // The dialog is shown asynchronously after the click that opens it, so the test waits
        // until it is the latest dialog and showing.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView statuses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Lays out the ListView's items as children; without it getChildAt(position) below can
        // return null.
        shadowOf(statuses).populateItems();
        // Passes the position as the row id as well.
        statuses.performItemClick(statuses.getChildAt(position), position, position);
        // Choosing a status must close the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private Fragment screen() {
        // getTab returns null until the tab exists; getTab is called again to reach the current
        // screen.
        return activity.getTab(RootPresenter.RATES) == null ? null : activity.getTab(RootPresenter.RATES).getCurrentScreen();
    }

    private static RateItem rate(long id, int episodes) {
        // Gson fills only these fields of RateItem; targetId and name are the same for every rate,
        // so only id and episodes tell two rates apart.
        return new Gson().fromJson("{\"id\": " + id + ", \"targetId\": 7, \"targetType\": \"ANIME\", \"name\": \"A\", "
                + "\"episodes\": " + episodes + "}", RateItem.class);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only rows that are laid out as children, not every adapter item.
            rows.add(text(list.getChildAt(i), R.id.nameView) + " — " + text(list.getChildAt(i), R.id.infoView));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
