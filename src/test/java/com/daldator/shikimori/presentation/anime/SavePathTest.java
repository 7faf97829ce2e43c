/*
 * Drives SaveUseCase against a StandIn server through three saves on anime 2 and reads the rate
 * back after each one through userRatesUseCase and animeUseCase. The get helper subscribes, idles
 * the main looper until a value or an error arrives, and turns an error into a test failure. run
 * does the same for a Completable by mapping its completion to true. The steps must run in order,
 * because every save after the first passes the id of the rate the earlier step created.
 */
package com.daldator.shikimori.presentation.anime;

import com.daldator.shikimori.App;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.rates.domain.RateStatus;
import com.daldator.shikimori.entity.rates.domain.UserRate;
import com.daldator.shikimori.entity.save.SaveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The save path under the dialogs: SaveUseCase creates, changes (keeping what is not sent) and
 * removes the signed-in user's rate on the stand-in, and the user-rate reads see each step.
 */
@RunWith(RobolectricTestRunner.class)
public class SavePathTest {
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
    public void saveCreatesChangesAndRemovesTheRate() {
        // On a newly started server, anime 2 has no rate for the signed-in user.
        assertNull(status(2));

        // A null first field creates a new rate, with status PLANNED and a last field of 3, which
        // reads back as the episode count.
        run(app.saveUseCase.get().save(new SaveData(null, 2, ItemType.ANIME, RateStatus.PLANNED, null, 3)));
        UserRate created = status(2);
        assertEquals(RateStatus.PLANNED, created.getStatus());
        // The server assigns the rate to user id 1.
        assertEquals(1, created.getUserId());
        assertEquals(3, created.getEpisodes());

        // Passing the existing id changes that rate: status and score 8 are sent, and the episodes
        // field is null.
        run(app.saveUseCase.get().save(new SaveData(created.getId(), 2, ItemType.ANIME, RateStatus.WATCHING, 8, null)));
        UserRate changed = status(2);
        assertEquals(RateStatus.WATCHING, changed.getStatus());
        assertEquals(8, changed.getScore());
        // The null episodes in the change leave the 3 from the creation in place.
        assertEquals(3, changed.getEpisodes());

        // Related titles carry the user's rate of them: anime 6 (related to 1) is not rated, anime 2 (to 7) now is.
        List<RelatedItem> related = get(app.userRatesUseCase.get().getAnimeRelated(1));
        // getRateId is a boxed value and is null for a title the user has not rated.
        assertNull(related.get(0).getRateId());
        List<RelatedItem> fromSequel = get(app.userRatesUseCase.get().getAnimeRelated(7));
        assertEquals(RateStatus.WATCHING, fromSequel.get(0).getRateStatus());
        // The cast to long makes assertEquals compare numbers instead of a long with a Long
        // object.
        assertEquals(changed.getId(), (long) fromSequel.get(0).getRateId());

        // Sending the existing id with status, score and episodes all null removes the rate.
        run(app.saveUseCase.get().save(new SaveData(changed.getId(), 2, ItemType.ANIME, null, null, null)));
        assertNull(status(2));
        // The removal shows through the anime read path as well, not only through the user-rates
        // one.
        assertNull(get(app.animeUseCase.get().getAnimeStatus(2)).getUserRate());
    }

    private UserRate status(long animeId) {
        return get(app.userRatesUseCase.get().getAnimeStatus(animeId)).getUserRate();
    }

    private static <T> T get(Single<T> single) {
        // An array slot lets the lambdas record the outcome; either a value or an error ends the
        // wait.
        Object[] result = new Object[1];
        single.subscribe(value -> result[0] = value, error -> result[0] = error);
        StandIn.await(() -> result[0] != null);
        // Wrapping keeps the original error as the cause of the test failure.
        if (result[0] instanceof Throwable) throw new AssertionError((Throwable) result[0]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /**
     * toSingleDefault(true) gives get a non-null value to wait for, because a Completable emits
     * none.
     */
    private static void run(Completable completable) {
        get(completable.toSingleDefault(true));
    }
}
