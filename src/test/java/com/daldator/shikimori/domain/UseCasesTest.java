/*
 * Checks the threading contract of the use cases and Rx helpers. An anime read is delivered back
 * on the test's main thread, including when it fails. ErrorSuppressingFunction passes an error on
 * and records it, applyScheduler runs work on RxJava's io scheduler, and ListUseCase fills in
 * defaults for limit and page. The helpers are called through their Kotlin-generated $default
 * statics with bit masks, because Java cannot use Kotlin default arguments directly.
 */
package com.daldator.shikimori.domain;

import com.daldator.shikimori.App;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.domain.list.ListUseCase;
import com.daldator.shikimori.entity.details.model.AnimeDetails;
import com.daldator.shikimori.entity.list.model.ListType;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.RxUtils.ErrorSuppressingFunction;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The use cases: reads off the main thread, results and errors delivered back on it.
 */
@RunWith(RobolectricTestRunner.class)
public class UseCasesTest {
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
    public void aReadComesBackOnTheMainThreadAndAFailureReachesTheCaller() {
        // Under Robolectric the test thread is the main looper's thread, so this is the thread
        // results are expected to reach.
        Thread main = Thread.currentThread();
        AtomicReference<AnimeDetails> details = new AtomicReference<>();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        app.animeUseCase.get().getAnime(5).subscribe(result -> {
            deliveredOn.set(Thread.currentThread());
            details.set(result);
        });
        // await idles the main looper, and delivery only happens through it, which the thread
        // check below confirms.
        StandIn.await(() -> details.get() != null);
        assertEquals("Sousou no Frieren", details.get().getName());
        assertSame(main, deliveredOn.get());

        AtomicReference<Throwable> error = new AtomicReference<>();
        // The StandIn server does not know id 999; with an empty success handler, only the error
        // path can fill the reference.
        app.animeUseCase.get().getAnime(999).subscribe(result -> {
        }, error::set);
        StandIn.await(() -> error.get() != null);
        // The raw HttpException reaches the subscriber, so a caller can read the status code.
        assertEquals(404, ((HttpException) error.get()).code());
    }

    @Test
    public void theErrorWrapperHandsEachErrorToItsCollector() {
        SingleErrorCollector<String> collector = new SingleErrorCollector<>();
        IllegalStateException failure = new IllegalStateException("down");
        // test() subscribes synchronously, and errors().get(0) is the single error the observer
        // received.
        Throwable seen = Single.<String>error(failure).compose(new ErrorSuppressingFunction<>(collector))
                .test().errors().get(0);
        // The wrapper does not swallow the error: the same instance goes downstream and into the
        // collector.
        assertSame(failure, seen);
        assertEquals(Collections.singletonList(failure), collector.getErrors());
    }

    @Test
    public void writesRunOnTheIoSchedulerByDefault() {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        List<String> done = new ArrayList<>();
        // Mask 1 tells the generated method to ignore the null passed for the first optional
        // parameter and use its declared default; the trailing null is the unused marker argument.
        RxUtils.applyScheduler$default(Completable.fromAction(() -> ranOn.set(Thread.currentThread())), null, 1, null)
                .subscribe(() -> done.add("done"));
        StandIn.await(() -> !done.isEmpty());
        assertNotEquals(Thread.currentThread(), ranOn.get());
        // RxCachedThreadScheduler is the thread-name prefix of RxJava's io scheduler.
        assertTrue(ranOn.get().getName().startsWith("RxCachedThreadScheduler"));
    }

    @Test
    public void listDefaultsAreLimitTwelvePageOne() {
        List<Object> arguments = new ArrayList<>();
        ListUseCase recording = (id, type, status, limit, page) -> {
            arguments.addAll(Arrays.asList(id, type, status, limit, page));
            return Single.just(Collections.emptyList());
        };
        // Mask 24 is binary 11000, so bits 3 and 4 mark limit and page as defaulted, and the 0s
        // passed for them are replaced by 12 and 1.
        ListUseCase.DefaultImpls.getList$default(recording, 1, ListType.ANIME, 2, 0, 0, 24, null);
        // The id shows up as a Long because the interface takes it as long.
        assertEquals(Arrays.asList(1L, ListType.ANIME, 2, 12, 1), arguments);
        arguments.clear();
        // Mask 0 keeps every value passed, so 30 and 4 reach the implementation unchanged.
        ListUseCase.DefaultImpls.getList$default(recording, 1, ListType.ANIME, 2, 30, 4, 0, null);
        assertEquals(Arrays.asList(1L, ListType.ANIME, 2, 30, 4), arguments);
    }
}
