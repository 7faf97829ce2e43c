package com.daldator.shikimori.utils;

import com.daldator.shikimori.utils.error.SingleErrorCollector;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduling and error steps shared by the use cases.
 */
public final class RxUtils {
    private RxUtils() {
    }

    /**
     * Runs the work on the given scheduler and delivers the result on the main thread.
     */
    public static <T> Single<T> applyScheduler(Single<T> single, Scheduler scheduler) {
        return single.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As with the Single form, the work runs on the scheduler, and completion and errors come on
     * the main thread.
     */
    public static Completable applyScheduler(Completable completable, Scheduler scheduler) {
        return completable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Bit 1 of the mask marks the scheduler as omitted, so the io scheduler is used.
     */
    public static Completable applyScheduler$default(Completable completable, Scheduler scheduler, int mask, Object handler) {
        if ((mask & 1) != 0) {
            scheduler = Schedulers.io();
        }
        return applyScheduler(completable, scheduler);
    }

    /**
     * Hands every error of the upstream to the collector, which decides what the caller gets.
     */
    public static final class ErrorSuppressingFunction<T> implements SingleTransformer<T, T> {
        /**
         * One collector is kept for every Single this transformer is applied to, so their errors
         * gather in one list.
         */
        private final SingleErrorCollector<T> collector;

        public ErrorSuppressingFunction(SingleErrorCollector<T> collector) {
            this.collector = collector;
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            // Whatever Single the collector returns takes the place of the failed upstream for the
            // subscriber.
            return upstream.onErrorResumeNext(collector::getSingleErrors);
        }
    }
}
