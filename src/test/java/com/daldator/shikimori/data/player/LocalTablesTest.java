/*
 * Exercises StorIO put, get and delete on two local SQLite tables through the StorIO instance the
 * App already holds. The episodes helper reads one anime's rows in _episode_id order, and settings
 * reads every row in _anime_id order, so list equality with the expected values is order-exact.
 * Each test writes, reads back and deletes. The checks show that a put with an existing key
 * replaces the row instead of adding one. tearDown closes that StorIO after each test.
 */
package com.daldator.shikimori.data.player;

import org.robolectric.RuntimeEnvironment;

import com.daldator.shikimori.App;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The episodes and translation_setting tables through the app's StorIO and its two type mappings.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalTablesTest {
    private StorIOSQLite storIO;

    @Before
    public void setUp() {
        // Not built here: the test borrows the App's instance, so the type mappings are the ones
        // the app registers.
        storIO = ((App) RuntimeEnvironment.getApplication()).storIOSQLite;
    }

    @After
    public void tearDown() throws Exception {
        storIO.close();
    }

    private List<EpisodeDao> episodes(long animeId) {
        // The orderBy fixes the list order that the assertEquals calls below rely on.
        return storIO.get().listOfObjects(EpisodeDao.class)
                .withQuery(Query.builder().table("episodes").where("_anime_id = ?").whereArgs(animeId).orderBy("_episode_id").build())
                .prepare().executeAsBlocking();
    }

    private List<TranslationSettingDao> settings() {
        return storIO.get().listOfObjects(TranslationSettingDao.class)
                .withQuery(Query.builder().table("translation_setting").orderBy("_anime_id").build())
                .prepare().executeAsBlocking();
    }

    @Test
    public void episodesPutReplaceAndDeleteByBothKeys() {
        // Three rows in one put; the third belongs to anime 2 and must not show up in the read for
        // anime 1.
        storIO.put().objects(Arrays.asList(new EpisodeDao(1, 1, null), new EpisodeDao(1, 2, 0), new EpisodeDao(2, 1, 1)))
                .prepare().executeAsBlocking();
        // The null third value reads back as null, not 0, so the column keeps absent and zero
        // apart.
        assertEquals(Arrays.asList(new EpisodeDao(1, 1, null), new EpisodeDao(1, 2, 0)), episodes(1));

        // Same anime 1 and episode 1 with a new third value: the put replaces the row, and anime 1
        // still has two rows.
        storIO.put().object(new EpisodeDao(1, 1, 1)).prepare().executeAsBlocking();
        assertEquals(Arrays.asList(new EpisodeDao(1, 1, 1), new EpisodeDao(1, 2, 0)), episodes(1));

        // The delete matches on both the anime id and the episode id, so episode 2 of anime 1 and
        // episode 1 of anime 2 both remain.
        storIO.delete().object(new EpisodeDao(1, 1, 1)).prepare().executeAsBlocking();
        assertEquals(Arrays.asList(new EpisodeDao(1, 2, 0)), episodes(1));
        assertEquals(Arrays.asList(new EpisodeDao(2, 1, 1)), episodes(2));
    }

    @Test
    public void translationSettingKeyedByAnimeKeepsNulls() {
        storIO.put().object(new TranslationSettingDao(5, "AniDub", "VOICE_RU")).prepare().executeAsBlocking();
        storIO.put().object(new TranslationSettingDao(6, "Crunchyroll", "SUBTITLES_EN")).prepare().executeAsBlocking();
        // A second put for anime 5 with both strings null replaces the first row, and the nulls
        // are stored instead of the old values.
        storIO.put().object(new TranslationSettingDao(5, null, null)).prepare().executeAsBlocking();
        assertEquals(Arrays.asList(new TranslationSettingDao(5, null, null),
                new TranslationSettingDao(6, "Crunchyroll", "SUBTITLES_EN")), settings());

        // The strings in this object differ from the stored nulls, yet the row is removed, because
        // only the anime id keys the table.
        storIO.delete().object(new TranslationSettingDao(5, "other", "other")).prepare().executeAsBlocking();
        assertEquals(Arrays.asList(new TranslationSettingDao(6, "Crunchyroll", "SUBTITLES_EN")), settings());
    }
}
