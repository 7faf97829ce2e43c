/*
 * Robolectric tests of an episode's translations screen, run through the inherited helpers: each
 * test starts the main activity, opens a catalogue title's episodes and then one episode's
 * translations, and checks the rows, dialogs, toasts and download requests that follow. Data comes
 * from the server StandIn starts before each test. Every asynchronous step is followed by
 * StandIn.await on the condition it should reach. Dialogs are read through Robolectric's
 * latest-alert-dialog shadow, so the helpers compare against the dialog that was open before the
 * action. The last test drives two Moxy view states directly with proxy views, with no screen at
 * all.
 */
package com.daldator.shikimori.presentation.watching;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.presentation.view.episodes2.EpisodesView;
import com.daldator.shikimori.presentation.view.episodes2.EpisodesViewState;
import com.daldator.shikimori.presentation.view.filter2.FilterView;
import com.daldator.shikimori.presentation.view.filter2.FilterViewBroadcaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The translations of one episode, by type and author, and the tracks of each host.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationsTest extends WatchingScreens {
    @Test
    public void qualitiesComeFromEachHostsPlayerData() {
        openEpisodes(0);
        // Row 2 of the episodes list is the third episode, which is why the header reads "Episode
        // 3".
        openTranslations(2);
        assertEquals("Episode 3", text(screen().requireView(), R.id.episodeNameView));
        // With no type chosen before, the Russian voice-over type is the one checked.
        assertTrue(((RadioButton) screen().requireView().findViewById(R.id.typeVoiceRu)).isChecked());
        assertEquals(Arrays.asList("Red Fox Voices", "Paper Lantern"), rowTexts(R.id.nameView));
        assertEquals(Arrays.asList("BD · Mail.ru", "TV · OK"), rowTexts(R.id.infoView));

        // Tapping a row offers the in-app player or a download. Choosing the player (item 0) opens
        // a quality dialog filled from that row's host, so the two rows give different lists:
        // 360p/720p here, sd/hd below.
        assertEquals(Arrays.asList("This app's player", "Download"), tap(row(0)));
        assertEquals(Arrays.asList("360p", "720p"), chooseAndAwait(0));

        // The returned items are not needed here; the tap only has to make this row's dialog the
        // latest one for the next choose.
        tap(row(1));
        assertEquals(Arrays.asList("sd", "hd"), chooseAndAwait(0));
    }

    @Test
    public void chosenTypeAndAuthorAreUsedNextTime() {
        openEpisodes(0);
        openTranslations(2);
        assertEquals(Arrays.asList("Red Fox Voices", "Paper Lantern"), tap(screen().requireView().findViewById(R.id.authorButton)));
        // Picking author 1 marks row 1 with a ColorDrawable background. The mark arrives
        // asynchronously, so the next line waits for it rather than asserting at once.
        choose(1);
        StandIn.await(() -> row(1).getBackground() instanceof ColorDrawable);
        screen().requireView().findViewById(R.id.typeSubRu).performClick();
        // Under Russian subtitles both rows carry the same author name.
        StandIn.await(() -> rowTexts(R.id.nameView).equals(Arrays.asList("Moonlight Subs", "Moonlight Subs")));

        // openEpisodes builds a new activity, and row 4 is a different episode, so the checked
        // subtitle type below must have been kept beyond this screen and this episode.
        openEpisodes(0);
        openTranslations(4);
        assertTrue(((RadioButton) screen().requireView().findViewById(R.id.typeSubRu)).isChecked());
        screen().requireView().findViewById(R.id.typeVoiceRu).performClick();
        StandIn.await(() -> list().getChildCount() == 2);
        // Back on voice-over, the author picked earlier (row 1) is highlighted in the chosen
        // colour, while row 0 has no background at all, not a transparent one.
        assertEquals(ContextCompat.getColor(activity, R.color.translations_chosen_background),
                ((ColorDrawable) row(1).getBackground()).getColor());
        assertEquals(null, row(0).getBackground());
    }

    @Test
    public void episodesMovesSearchAndEmptyStates() {
        openEpisodes(0);
        openTranslations(2);
        ((Toolbar) screen().requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.searchAction, 0);
        EditText search = screen().requireView().findViewById(R.id.searchView);
        // A query matching no author replaces the list with the empty view and its search-specific
        // message.
        search.setText("zzz");
        StandIn.await(() -> visible(screen().requireView(), R.id.emptyView));
        assertEquals("No author matches the search", text(screen().requireView(), R.id.emptyView));
        // Lower-case "lantern" still keeps "Paper Lantern", so matching ignores case.
        search.setText("lantern");
        StandIn.await(() -> rowTexts(R.id.nameView).equals(Collections.singletonList("Paper Lantern")));
        // The search goes on in the next episode.
        screen().requireView().findViewById(R.id.nextEpisodeButton).performClick();
        // The next-episode button moves from Episode 3 to Episode 4 and leaves the search view
        // open with its query applied.
        StandIn.await(() -> text(screen().requireView(), R.id.episodeNameView).equals("Episode 4"));
        assertTrue(search.isShown());
        assertEquals(Collections.singletonList("Paper Lantern"), rowTexts(R.id.nameView));
        ((Toolbar) screen().requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.searchAction, 0);
        // Triggering the search action again closes the search and brings back both rows.
        StandIn.await(() -> list().getChildCount() == 2);

        // Tapping the episode name opens a picker of 26 episodes. Item index 25 is Episode 26, so
        // index n opens episode n + 1.
        assertEquals(26, tap(screen().requireView().findViewById(R.id.episodeNameView)).size());
        choose(25);
        StandIn.await(() -> text(screen().requireView(), R.id.episodeNameView).equals("Episode 26"));
        // The last episode any translation has.
        assertFalse(visible(screen().requireView(), R.id.nextEpisodeButton));
        // Nobody translated it into English subtitles on a host that gives tracks.
        screen().requireView().findViewById(R.id.typeSubEn).performClick();
        // Only one row exists for English subtitles.
        StandIn.await(() -> list().getChildCount() == 1);
        tap(row(0));
        // The player choice opens a plain message dialog with no list, so chooseAndAwait returns
        // an empty list and the message is read from the shadow instead.
        chooseAndAwait(0);
        assertEquals("The host gives no video for this translation", shadowOf(dialog()).getMessage().toString());

        // A title of one episode names none.
        openEpisodes(2);
        // Catalogue row 2 is a single-episode title, so its translations screen hides the episode
        // name.
        openTranslations(0);
        assertFalse(visible(screen().requireView(), R.id.episodeNameView));
        screen().requireView().findViewById(R.id.typeSubRu).performClick();
        StandIn.await(() -> visible(screen().requireView(), R.id.emptyView));
        assertEquals("No translations of this kind for the episode", text(screen().requireView(), R.id.emptyView));
        // With no translations of the chosen type there is nothing to pick an author from, and the
        // author button is hidden.
        assertFalse(visible(screen().requireView(), R.id.authorButton));
    }

    @Test
    public void downloadGoesToTheDownloadManager() {
        openEpisodes(0);
        openTranslations(2);
        tap(row(0));
        // Item 1 of the row dialog is Download, which asks for a destination. Item 1 of that
        // dialog (Movies) leads to the qualities, and item 1 there (720p) starts the download.
        assertEquals(Arrays.asList("Download", "Movies"), chooseAndAwait(1));
        assertEquals(Arrays.asList("360p", "720p"), chooseAndAwait(1));
        choose(1);

        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is enqueued, and its file name carries the chosen quality.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(baseUrl + "hosting/video/1/3/720p.mp4", request.getUri().toString());
    }

    @Test
    public void aBackPressReachesOneViewOnce() {
        // The translations' view state, and the filter's, which takes back presses the same way.
        assertEquals(1, backsAfterRecreation(new EpisodesViewState(), EpisodesView.class, EpisodesView::onBackPressed));
        assertEquals(1, backsAfterRecreation(new FilterViewBroadcaster(), FilterView.class, FilterView::onBackPressed));
    }

    /**
     * Twice attaches a fresh proxy view, then detaches it. On the first round only, it presses
     * back on the state itself, which must also implement V or type.cast throws
     * ClassCastException. The count is the number of onBackPressed calls reaching any proxy, so 1
     * means the press was delivered once and not replayed to the view attached afterwards.
     */
    private static <V extends MvpView> int backsAfterRecreation(MvpViewState<V> state, Class<V> type, Consumer<V> back) {
        int[] backs = {0};
        for (int i = 0; i < 2; i++) {
            // Each proxy sends equals, hashCode and toString to its own object. This makes the two
            // proxies distinct members of the state's view set, and it avoids returning null from
            // hashCode, which for an int result throws NullPointerException.
            Object identity = new Object();
            V view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) return method.invoke(identity, args);
                if (method.getName().equals("onBackPressed")) backs[0]++;
                return null;
            }));
            state.attachView(view);
            if (i == 0) back.accept(type.cast(state));
            state.detachView(view);
        }
        return backs[0];
    }
}
