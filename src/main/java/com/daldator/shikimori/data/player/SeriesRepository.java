package com.daldator.shikimori.data.player;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.data.api.UserApi;
import com.daldator.shikimori.data.auth.session.Session;
import com.daldator.shikimori.entity.rates.domain.UserRate;
import com.daldator.shikimori.entity.series.domain.Episode;
import com.daldator.shikimori.entity.series.domain.Response;
import com.daldator.shikimori.entity.series.domain.TranslationType;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.RxUtils;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An anime's episodes and their translations from the API, with what the app keeps about them:
 * the watched marks (episodes table) and the chosen author and type (translation_setting table).
 * Everything is delivered on the main thread.
 */
public class SeriesRepository {
    private final AnimeApi api;
    private final UserApi userApi;
    private final StorIOSQLite storIOSQLite;
    private final Session session;

    public SeriesRepository(AnimeApi api, UserApi userApi, StorIOSQLite storIOSQLite, Session session) {
        this.api = api;
        this.userApi = userApi;
        this.storIOSQLite = storIOSQLite;
        this.session = session;
    }

    /**
     * The episodes of one source (the main one or the alternative), each marked as the episodes
     * table says.
     */
    public Single<List<Episode>> getEpisodes(final long animeId, boolean alternative) {
        return RxUtils.applyScheduler(api.getSeries(animeId, alternative).map(episodes -> {
            Map<Integer, Boolean> watched = new HashMap<>();
            for (EpisodeDao row : storIOSQLite.get().listOfObjects(EpisodeDao.class)
                    .withQuery(Query.builder().table("episodes").where("_anime_id = ?").whereArgs(animeId).build())
                    .prepare().executeAsBlocking()) {
                if (row.getIsWatched() != null) watched.put(row.getEpisodeId(), CommonExtensionsKt.toBoolean(row.getIsWatched()));
            }
            List<Episode> marked = new ArrayList<>(episodes.size());
            for (Episode episode : episodes) {
                marked.add(episode.withWatched(Boolean.TRUE.equals(watched.get(episode.getId()))));
            }
            return marked;
        }), Schedulers.io());
    }

    public Completable setWatched(long animeId, int episodeId, boolean watched) {
        EpisodeDao row = new EpisodeDao(animeId, episodeId, CommonExtensionsKt.toInt(watched));
        return RxUtils.applyScheduler(Completable.fromAction(() -> storIOSQLite.put().object(row).prepare().executeAsBlocking()),
                Schedulers.io());
    }

    public Single<Response> getEpisode(long animeId, int episodeId, boolean alternative) {
        return RxUtils.applyScheduler(api.getSeriesEpisode(animeId, episodeId, alternative), Schedulers.io());
    }

    /**
     * The author and type chosen for the anime: one setting, or none yet.
     */
    public Single<List<TranslationSettingDao>> getTranslationSetting(long animeId) {
        return RxUtils.applyScheduler(Single.fromCallable(() -> storIOSQLite.get().listOfObjects(TranslationSettingDao.class)
                .withQuery(Query.builder().table("translation_setting").where("_anime_id = ?").whereArgs(animeId).build())
                .prepare().executeAsBlocking()), Schedulers.io());
    }

    public Completable saveTranslationSetting(long animeId, String author, TranslationType type) {
        TranslationSettingDao setting = new TranslationSettingDao(animeId, author, type == null ? null : type.name());
        return RxUtils.applyScheduler(Completable.fromAction(() -> storIOSQLite.put().object(setting).prepare().executeAsBlocking()),
                Schedulers.io());
    }

    /**
     * Puts the anime in the signed-in user's list as watching, with the episodes watched, unless
     * it is there already; empty then, or when nobody is signed in.
     */
    public Maybe<UserRate> createRate(long animeId, int episodes) {
        if (!session.isAuthorized()) return Maybe.empty();
        final long userId = session.getUserId();
        Map<String, Object> rate = new HashMap<>();
        rate.put("userId", userId);
        rate.put("targetId", animeId);
        rate.put("targetType", "ANIME");
        rate.put("status", "WATCHING");
        rate.put("score", 0);
        rate.put("episodes", episodes);
        return userApi.getUserRates(userId, animeId, null)
                .flatMapMaybe(rates -> rates.isEmpty() ? userApi.createUserRate(rate).toMaybe() : Maybe.<UserRate>empty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
