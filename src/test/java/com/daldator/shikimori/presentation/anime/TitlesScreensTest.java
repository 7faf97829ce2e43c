/*
 * Drives MainActivity as a user would. Each test starts a StandIn server, builds the activity, and
 * waits through StandIn.await for screens and rows the app fills in the background. screen returns
 * the main tab's current fragment, so every step after a click reads it again instead of holding
 * an old reference. Dialog steps use ShadowDialog's latest dialog and pick list entries by their
 * visible label. Each change is checked by waiting for a button or row text to update once the
 * save reaches the server. The last test stops the server partway through to reach the network
 * view.
 */
package com.daldator.shikimori.presentation.anime;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.related.RelatedFragment;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.main.MainActivity;
import com.daldator.shikimori.presentation.view.main2.MainFragment;
import com.daldator.shikimori.presentation.view.similar.SimilarFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The title screens as a user gets to them: a catalogue row opens the anime, its actions open the
 * related and similar titles, and the status and rate dialogs save the user's rate on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TitlesScreensTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Built after start, so the first catalogue request goes to this run's server.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void animeShowsDetailsAndSavesTheUsersRate() {
        View anime = openFirstAnime();
        assertEquals("Kimetsu no Yaiba", text(anime, R.id.animeName));
        assertEquals("Клинок, рассекающий демонов", text(anime, R.id.animeAltName));
        assertEquals("Score 8.5", text(anime, R.id.animeScore));
        // The info block has one line each for kind, status, episode count, the aired range in
        // dd.MM.yyyy and the genres.
        assertEquals("Kind: TV\nStatus: Released\nEpisodes: 26\nAired: 06.04.2019 – 28.09.2019\nGenres: Action, Fantasy",
                text(anime, R.id.animeInfo));
        assertTrue(text(anime, R.id.animeDescription).startsWith("Tanjiro sets out"));
        assertEquals("Tanjiro Kamado", text(((ViewGroup) anime.findViewById(R.id.charactersList)).getChildAt(0), R.id.roleName));
        assertEquals("Original Creator", text(((ViewGroup) anime.findViewById(R.id.personsList)).getChildAt(0), R.id.roleRole));
        // The signed-in user's existing rate on this title fills both buttons before anything is
        // changed.
        assertEquals("Completed", text(anime, R.id.statusButton));
        assertEquals("Score 9", text(anime, R.id.rateButton));

        anime.findViewById(R.id.statusButton).performClick();
        // Picks the entry labelled Rewatching; the button changes only after the save returns,
        // hence the wait.
        chooseInLatestDialog("Rewatching");
        StandIn.await(() -> text(anime, R.id.statusButton).equals("Rewatching"));

        anime.findViewById(R.id.rateButton).performClick();
        // The rate dialog has an edit field for the score, and its positive button saves it.
        AlertDialog rate = latestDialog();
        ((EditText) rate.findViewById(R.id.rateScore)).setText("7");
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> text(anime, R.id.rateButton).equals("Score 7"));
        // Saving the score keeps the status chosen just before.
        assertEquals("Rewatching", text(anime, R.id.statusButton));

        // The counts read with the screen: the stored ones plus the users' rates (the tester's Completed).
        anime.findViewById(R.id.statisticButton).performClick();
        String statistic = ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
        // Each expected line has the form label — count (percent); the full message is passed as
        // the assertion message so it shows on failure.
        assertTrue(statistic, statistic.contains("10 — 420 (25%)") && statistic.contains("Completed — 1501 (75%)"));

        anime.findViewById(R.id.linksButton).performClick();
        // The first entry of the links list is a plain String label.
        assertEquals("Official site", latestDialog().getListView().getAdapter().getItem(0));
    }

    @Test
    public void relatedListsRelatedAnimeAndMangaAndOpensAnime() {
        openFirstAnime().findViewById(R.id.relatedButton).performClick();
        // Waits until the related screen is current and has exactly two rows, one anime and one
        // manga.
        RecyclerView list = awaitList(RelatedFragment.class, 2);
        // row joins relation, name, condition and rate status with " | "; here the rate status
        // part is empty.
        assertEquals("Sequel | Kimetsu no Yaiba: Mugen Ressha-hen | 2020  •  Movie | ", row(list, 0));
        assertEquals("Parent story | Kimetsu no Yaiba | 2016  •  Manga  •  205 chapters | ", row(list, 1));

        // Clicking the anime row opens that title's anime screen in the same tab.
        list.getChildAt(0).performClick();
        StandIn.await(() -> screen() instanceof AnimeFragment && screen().requireView().findViewById(R.id.content).isShown());
        assertEquals("Kimetsu no Yaiba: Mugen Ressha-hen", text(screen().requireView(), R.id.animeName));
    }

    @Test
    public void similarShowsTheUsersStatusesAndChangesOne() {
        openFirstAnime().findViewById(R.id.similarButton).performClick();
        // Four rows are awaited, though only three are checked below.
        RecyclerView list = awaitList(SimilarFragment.class, 4);
        // Similar rows have no relation text, so each starts with an empty part, and the last part
        // is the user's status or Add to list.
        assertEquals(" | Kimetsu no Yaiba: Yuukaku-hen | 2021  •  TV  •  11 ep | Planned", row(list, 0));
        assertEquals(" | Shingeki no Kyojin | 2013  •  TV  •  25 ep | Add to list", row(list, 1));
        assertEquals(" | Chainsaw Man 2 | Announced  •  TV | Add to list", row(list, 2));

        // The status view is its own click target, separate from a click on the row.
        list.getChildAt(1).findViewById(R.id.rateStatusView).performClick();
        chooseInLatestDialog("Watching");
        StandIn.await(() -> row(list, 1).endsWith("| Watching"));

        // The rate now exists, so the dialog offers removal, which takes the title off the list again.
        list.getChildAt(1).findViewById(R.id.rateStatusView).performClick();
        // The negative button deletes the rate, and the row returns to Add to list once the server
        // confirms.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.await(() -> row(list, 1).endsWith("| Add to list"));
    }

    @Test
    public void unknownAnimeShowsEmptyViewAndNoServerShowsNetworkView() {
        // The catalogue must be loaded first so that screen() is the main fragment to open from.
        awaitCatalogue();
        // The server does not know id 99, so the anime screen shows its empty view and hides the
        // content.
        MainFragment.open(screen(), AnimeFragment.newInstance(99));
        StandIn.await(() -> screen() instanceof AnimeFragment && screen().requireView().findViewById(R.id.emptyView).isShown());
        assertEquals(View.GONE, screen().requireView().findViewById(R.id.content).getVisibility());

        // With the server gone, the next load cannot connect, and the screen shows this as its
        // network view.
        StandIn.stop();
        MainFragment.open(screen(), AnimeFragment.newInstance(1));
        StandIn.await(() -> screen() instanceof AnimeFragment && screen().requireView().findViewById(R.id.networkView).isShown());
    }

    private RecyclerView awaitCatalogue() {
        RecyclerView list = screen().requireView().findViewById(R.id.content);
        StandIn.await(() -> list.getChildCount() > 0);
        return list;
    }

    private View openFirstAnime() {
        awaitCatalogue().getChildAt(0).performClick();
        StandIn.await(() -> screen() instanceof AnimeFragment && screen().requireView().findViewById(R.id.content).isShown());
        return screen().requireView();
    }

    private RecyclerView awaitList(Class<? extends Fragment> type, int rows) {
        // getView is checked first so that requireView below cannot throw while the fragment is
        // still being created.
        StandIn.await(() -> type.isInstance(screen()) && screen().getView() != null);
        RecyclerView list = screen().requireView().findViewById(R.id.content);
        // The count must match exactly; too many or too few rows keep it waiting until the
        // timeout.
        StandIn.await(() -> list.getChildCount() == rows);
        return list;
    }

    private Fragment screen() {
        // Reads the main tab's current screen on every call, because navigation replaces it.
        return activity.getTab(RootPresenter.MAIN).getCurrentScreen();
    }

    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails early if the latest dialog has already been dismissed.
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static void chooseInLatestDialog(String status) {
        ListView choices = latestDialog().getListView();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) names.add(choices.getAdapter().getItem(i));
        // indexOf gives -1 for a label that is not present, so the label must match the dialog's
        // text exactly.
        int position = names.indexOf(status);
        // The adapter builds the view because performItemClick needs one; position is passed as
        // both the position and the id.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
    }

    private static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return text(row, R.id.relationView) + " | " + text(row, R.id.nameView) + " | " + text(row, R.id.conditionView)
                + " | " + text(row, R.id.rateStatusView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
