package com.daldator.shikimori.presentation.watching;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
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
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView catalogue = activity.findViewById(R.id.content);
        StandIn.await(() -> catalogue.getChildCount() > catalogueRow);
        catalogue.getChildAt(catalogueRow).performClick();
        StandIn.await(() -> text(screen().getView(), R.id.animeName).length() > 0);
        screen().requireView().findViewById(R.id.episodesButton).performClick();
        StandIn.await(() -> screen().getClass().getSimpleName().equals("EpisodesFragment") && list().getChildCount() > 0
                || screen().getView() != null && visible(screen().getView(), R.id.networkView));
        return screen();
    }

    /**
     * Opens the episode in that row of the episodes list and waits for its translations.
     */
    protected Fragment openTranslations(int episodeRow) {
        list().scrollToPosition(episodeRow);
        StandIn.await(() -> list().findViewHolderForAdapterPosition(episodeRow) != null);
        list().findViewHolderForAdapterPosition(episodeRow).itemView.performClick();
        StandIn.await(() -> screen().getClass().getSimpleName().equals("TranslationsFragment") && screen().getView() != null
                && text(screen().getView(), R.id.episodeNameView).length() > 0);
        return screen();
    }

    protected Fragment screen() {
        return activity.getTab(RootPresenter.MAIN).getCurrentScreen();
    }

    protected RecyclerView list() {
        return screen().requireView().findViewById(R.id.content);
    }

    protected View row(int position) {
        StandIn.await(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    protected List<String> rowTexts(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) texts.add(text(list().getChildAt(i), id));
        return texts;
    }

    /**
     * Waits for a dialog other than the one given and returns its items.
     */
    protected static List<String> awaitDialog(AlertDialog previous) {
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != previous && ShadowAlertDialog.getLatestAlertDialog() != null);
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        List<String> texts = new ArrayList<>();
        if (items != null) for (CharSequence item : Arrays.asList(items)) texts.add(item.toString());
        return texts;
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        StandIn.await(() -> true);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static boolean visible(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
