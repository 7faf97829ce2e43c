package com.daldator.shikimori.data.player;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.data.auth.session.Session;
import com.daldator.shikimori.data.repository.rates.UserRatesRepository;
import com.daldator.shikimori.data.repository.save.SaveRepository;
import com.daldator.shikimori.entity.anime.model.AnimeStatus;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.rates.domain.RateStatus;
import com.daldator.shikimori.entity.rates.domain.UserRate;
import com.daldator.shikimori.entity.save.SaveData;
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
import io.reactivex.schedulers.Schedulers;

/**
 * An anime's episodes and their translations from the API, with what the app keeps about them:
 * the watched marks (episodes table) and the chosen author and type (translation_setting table).
 * Everything is delivered on the main thread.
 */
public class SeriesRepository {
    private final AnimeApi api;
    private final StorIOSQLite storIOSQLite;
    private final Session session;
    private final SaveRepository saveRepository;
    private final UserRatesRepository userRatesRepository;

    public SeriesRepository(AnimeApi api, StorIOSQLite storIOSQLite, Session session, SaveRepository saveRepository,
                            UserRatesRepository userRatesRepository) {
        this.api = api;
        this.storIOSQLite = storIOSQLite;
        this.session = session;
        this.saveRepository = saveRepository;
        this.userRatesRepository = userRatesRepository;
    }

    /**
     * The episodes of one source (the main one or the alternative), each marked as the episodes
     * table says.
     */
    public Single<List<Episode>> getEpisodes(final long animeId, boolean alternative) {
        return RxUtils.applyScheduler(api.getSeries(animeId, alternative).map(episodes -> {
            // Episode id to watched mark, from this anime's rows only.
            Map<Integer, Boolean> watched = new HashMap<>();
            for (EpisodeDao row : storIOSQLite.get().listOfObjects(EpisodeDao.class)
                    .withQuery(Query.builder().table("episodes").where("_anime_id = ?").whereArgs(animeId).build())
                    .prepare().executeAsBlocking()) {
                // Rows with a null mark are skipped, so such an episode reads as unwatched.
                if (row.getIsWatched() != null) watched.put(row.getEpisodeId(), CommonExtensionsKt.toBoolean(row.getIsWatched()));
            }
            // Same size and order as the API list.
            List<Episode> marked = new ArrayList<>(episodes.size());
            for (Episode episode : episodes) {
                // No row or a false mark means unwatched: get returns null, and
                // Boolean.TRUE.equals(null) is false.
                marked.add(episode.withWatched(Boolean.TRUE.equals(watched.get(episode.getId()))));
            }
            return marked;
        }), Schedulers.io());
    }

    /**
     * Stores the mark in the episodes table as an int, through toInt.
     */
    public Completable setWatched(long animeId, int episodeId, boolean watched) {
        EpisodeDao row = new EpisodeDao(animeId, episodeId, CommonExtensionsKt.toInt(watched));
        // fromAction defers the write: nothing is stored until the Completable is subscribed.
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
        // An empty list when nothing is saved for the anime, not an error.
        return RxUtils.applyScheduler(Single.fromCallable(() -> storIOSQLite.get().listOfObjects(TranslationSettingDao.class)
                .withQuery(Query.builder().table("translation_setting").where("_anime_id = ?").whereArgs(animeId).build())
                .prepare().executeAsBlocking()), Schedulers.io());
    }

    public Completable saveTranslationSetting(long animeId, String author, TranslationType type) {
        // The type is stored by its enum name, so renaming a TranslationType constant orphans
        // saved rows. A null type stays a null column.
        TranslationSettingDao setting = new TranslationSettingDao(animeId, author, type == null ? null : type.name());
        return RxUtils.applyScheduler(Completable.fromAction(() -> storIOSQLite.put().object(setting).prepare().executeAsBlocking()),
                Schedulers.io());
    }

    /**
     * Puts the anime in the signed-in user's list as watching, with the episodes watched, unless
     * it is there already; empty then, or when nobody is signed in. The new rate is read back.
     */
    public Maybe<UserRate> createRate(long animeId, int episodes) {
        // Checked when createRate is called, not when the Maybe is subscribed.
        if (!session.isAuthorized()) return Maybe.empty();
        // status is subscribed twice: once to look for an existing rate, and again after the save
        // to read the new one back.
        Single<AnimeStatus> status = RxUtils.applyScheduler(userRatesRepository.getStatus(animeId), Schedulers.io());
        SaveData rate = new SaveData(null, animeId, ItemType.ANIME, RateStatus.WATCHING, null, episodes);
        // An existing rate ends the Maybe empty, so no second rate is saved.
        return status.filter(found -> found.getUserRate() == null)
                .flatMapSingleElement(none -> RxUtils.applyScheduler(saveRepository.save(rate), Schedulers.io()).andThen(status))
                .map(AnimeStatus::getUserRate);
    }
}
