/*
 * Calls the App's Retrofit APIs, its Gson and its hosting resolver directly against a StandIn
 * server started for each test, with no screens involved. The tests cover dated catalogue reads,
 * whether the auth token is sent, what a 401 does to the stored session, parsing of related items
 * and episode translations, and turning each translation into video qualities. Every call ends in
 * blockingGet, so each assertion sees either the finished response or the thrown HttpException.
 * The saved token lives in app.storage and is shared with the authorized client, which is why the
 * session test checks storage after each call.
 */
package com.daldator.shikimori.di.network;

import com.daldator.shikimori.App;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.data.api.UserApi;
import com.daldator.shikimori.data.player.TranslationResponse;
import com.daldator.shikimori.data.player.model.PlayerType;
import com.daldator.shikimori.entities.video.model.VideoSource;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.manga.model.Manga;
import com.daldator.shikimori.entity.series.domain.Response;
import com.daldator.shikimori.entity.series.domain.TranslationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Both network stacks as the app builds them, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void bothStacksReadTheCatalogueWithDates() {
        // The assertion of two items ties back to the 2 passed here.
        List<Anime> animes = app.animeApi.get().getAnimes(1, 2, Collections.emptyMap()).blockingGet();
        assertEquals(2, animes.size());
        // Reading a year shows the date field was parsed into a date object and not left as a
        // string.
        assertEquals(2019, animes.get(0).getAiredDate().getYear());
        List<Manga> mangas = app.mangaApi.get().getMangas(1, 20, Collections.emptyMap()).blockingGet();
        assertEquals("Kimetsu no Yaiba", mangas.get(0).getName());
    }

    @Test
    public void theTokenReachesTheStandInAndARefusedOneEndsTheSession() {
        // okhttp logs through java.util.logging here; a release build logs no call, token or data.
        List<String> logged = new ArrayList<>();
        // This is the same logger that StandIn.start sets to WARNING; lowering it to INFO here
        // means any INFO-level call log would be captured.
        Logger http = Logger.getLogger("okhttp3.OkHttpClient");
        Handler handler = new StreamHandler() {
            @Override
            public synchronized void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
        };
        http.setLevel(Level.INFO);
        http.addHandler(handler);
        // The authorized API must succeed with the signed-in token, and nothing may be logged at
        // INFO or above while the call runs.
        assertFalse(app.userApi.get().getUserRates(1, null, null).blockingGet().isEmpty());
        http.removeHandler(handler);
        assertEquals(Collections.emptyList(), logged);

        // Creates the same UserApi interface on the Retrofit without the auth layer, so the
        // request goes out with no token.
        UserApi withoutToken = app.retrofitNoAuth.get().create(UserApi.class);
        // The server refuses the tokenless call with 401, but this client does not manage the
        // session, so the stored token stays as it was.
        assertEquals(401, assertThrows(HttpException.class, () -> withoutToken.getUserRates(1, null, null).blockingGet()).code());
        assertEquals("token-tester", app.storage.getToken());

        // Replaces the stored token with one the server does not accept.
        app.storage.saveSession(1, "stale");
        // This time the 401 comes through the authorized client, which clears the token and leaves
        // the session unauthorized.
        assertEquals(401, assertThrows(HttpException.class, () -> app.userApi.get().getUserRates(1, null, null).blockingGet()).code());
        assertNull(app.storage.getToken());
        assertFalse(app.session.isAuthorized());
    }

    @Test
    public void gsonReadsLinkedEntitiesAndEpisodeResponses() {
        List<RelatedItem> related = app.animeApi.get().getRelated(1).blockingGet();
        // The runtime class of the linked field is chosen per item, so one list holds an Anime and
        // a Manga side by side.
        assertTrue(related.get(0).getLinked() instanceof Anime);
        assertTrue(related.get(1).getLinked() instanceof Manga);

        Response episode = app.animeApi.get().getSeriesEpisode(1, 1, false).blockingGet();
        assertEquals(1001, episode.getTranslations().get(0).getId());
        assertEquals("Red Fox Voices", episode.getTranslations().get(0).getAuthor());

        // A translation with no author and no type reads as "" and the Russian voice-over.
        TranslationResponse noAuthor = app.gson.get().fromJson("{\"translations\": {\"7\": {\"animeId\": 2, \"hosting\": \"ok.ru\"}}}",
                Response.class).getTranslations().get(0);
        // The id comes from the map key "7" in the translations object, not from a field inside
        // it.
        assertEquals(7, noAuthor.getId());
        assertEquals("", noAuthor.getAuthor());
        // The JSON has no episodes, and that reads as a size of 0.
        assertEquals(0, noAuthor.getEpisodesSize());
        assertEquals(TranslationType.VOICE_RU, noAuthor.getType());
        // The hosting string in the JSON selects the player type; this one maps to PlayerType.OK.
        assertEquals(PlayerType.OK, noAuthor.getPlayerType());
    }

    @Test
    public void eachHostsPlayerDataGivesItsTracks() {
        Map<Long, List<String>> qualities = new HashMap<>();
        // Episode 1 of anime 1 and of anime 2 together supply a translation for each hosting
        // checked below; copying into a new ArrayList lets the second list be appended.
        List<TranslationResponse> translations = new ArrayList<>(app.animeApi.get().getSeriesEpisode(1, 1, false).blockingGet().getTranslations());
        translations.addAll(app.animeApi.get().getSeriesEpisode(2, 1, false).blockingGet().getTranslations());
        for (TranslationResponse translation : translations) {
            List<String> names = new ArrayList<>();
            // Only the quality labels are kept, in the order the resolver returns the sources.
            for (VideoSource source : app.hostingResolver.get().resolve(translation).blockingGet()) names.add(source.getQuality());
            qualities.put(translation.getId(), names);
        }
        // Ids 1001, 2001 and 10001 each give their own labels, while 3001 and 5001 give empty
        // lists, so a hosting without usable player data yields no tracks and no error.
        assertEquals(Arrays.asList("360p", "720p"), qualities.get(1001L));
        assertEquals(Arrays.asList("sd", "hd"), qualities.get(2001L));
        assertEquals(Arrays.asList("1080p"), qualities.get(10001L));
        assertEquals(Collections.emptyList(), qualities.get(3001L));
        assertEquals(Collections.emptyList(), qualities.get(5001L));
    }
}
