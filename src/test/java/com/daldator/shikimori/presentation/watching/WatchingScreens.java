package com.daldator.shikimori.presentation.watching;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.episodes.EpisodesFragment;
import com.daldator.shikimori.presentation.view.episodes2.TranslationsFragment;
import com.daldator.shikimori.presentation.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way a user reaches the watching screens: the catalogue, a title, its
 * episodes, an episode's translations; and the dialogs they show.
 */
public abstract class WatchingScreens {
    protected String baseUrl;
    protected MainActivity activity;

    @Before
    public void startStandIn() throws Exception {
        // The expected URLs in the tests are built from this base address.
        baseUrl = StandIn.start();
    }

    @After
    public void stopStandIn() {
        StandIn.stop();
    }

    /**
     * Starts the app and opens a catalogue title's episodes through its anime screen.
     */
    protected Fragment openEpisodes(int catalogueRow) {
        // Every call builds a new MainActivity; tests call it again to reopen the app as after a
        // restart.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView catalogue = activity.findViewById(R.id.content);
        StandIn.await(() -> catalogue.getChildCount() > 0);
        catalogue.scrollToPosition(catalogueRow);
        // A row that is off screen has no view holder until it is scrolled to and laid out.
        StandIn.await(() -> catalogue.findViewHolderForAdapterPosition(catalogueRow) != null);
        catalogue.findViewHolderForAdapterPosition(catalogueRow).itemView.performClick();
        // Once the anime name is filled in, the details have loaded and the episodes button can be
        // tapped.
        StandIn.await(() -> text(screen().getView(), R.id.animeName).length() > 0);
        screen().requireView().findViewById(R.id.episodesButton).performClick();
        awaitEpisodes();
        return screen();
    }

    /**
     * Waits until the episodes screen shows its list, or its empty or network view.
     */
    protected void awaitEpisodes() {
        // Any of the three end states ends the wait, so tests can assert on failures as well as on
        // content.
        StandIn.await(() -> screen() instanceof EpisodesFragment && screen().getView() != null && (list().getChildCount() > 0
                || visible(screen().getView(), R.id.emptyView) || visible(screen().getView(), R.id.networkView)));
    }

    /**
     * Opens the episode in that row of the episodes list and waits for its translations.
     */
    protected Fragment openTranslations(int episodeRow) {
        row(episodeRow).performClick();
        awaitTranslations();
        return screen();
    }

    protected void awaitTranslations() {
        StandIn.await(() -> screen() instanceof TranslationsFragment && screen().getView() != null
                && (list().getChildCount() > 0 || visible(screen().getView(), R.id.emptyView)));
    }

    protected Fragment screen() {
        return activity.getTab(RootPresenter.MAIN).getCurrentScreen();
    }

    protected RecyclerView list() {
        return screen().requireView().findViewById(R.id.content);
    }

    protected View row(int position) {
        list().scrollToPosition(position);
        StandIn.await(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    protected List<String> rowTexts(int id) {
        List<String> texts = new ArrayList<>();
        // Only rows that are attached are read: the visible ones, not the whole adapter.
        for (int i = 0; i < list().getChildCount(); i++) texts.add(text(list().getChildAt(i), id));
        return texts;
    }

    /**
     * Taps the view and returns the items of the dialog it opens, once open.
     */
    protected static List<String> tap(View view) {
        return dialogAfter(view::performClick);
    }

    protected static List<String> dialogAfter(Runnable action) {
        // The current latest dialog is kept so that the wait ends only when a different one opens.
        AlertDialog previous = dialog();
        action.run();
        return awaitDialog(previous);
    }

    /**
     * Chooses an item of the latest dialog and returns the items of the dialog that opens next.
     */
    protected static List<String> chooseAndAwait(int item) {
        AlertDialog previous = dialog();
        choose(item);
        return awaitDialog(previous);
    }

    protected static void choose(int item) {
        shadowOf(dialog()).clickOnItem(item);
        StandIn.await(() -> true);
    }

    private static List<String> awaitDialog(AlertDialog previous) {
        StandIn.await(() -> dialog() != previous);
        List<String> texts = new ArrayList<>();
        // A message dialog has no list view, so it yields no items.
        if (dialog().getListView() == null) return texts;
        for (CharSequence item : shadowOf(dialog()).getItems()) texts.add(item.toString());
        return texts;
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static boolean visible(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
