/*
 * Puts the search screen's reads behind one class. search picks a repository call by ItemType, and
 * getGenres reads the genres for the filters; both go through the private read helper. The three
 * query-history methods call SearchHistoryRepository directly, with no error wrapper and no
 * scheduler, and return on the calling thread.
 */
package com.daldator.shikimori.domain.search;

import com.daldator.shikimori.data.repository.genre.GenreRepository;
import com.daldator.shikimori.data.repository.search.SearchHistoryRepository;
import com.daldator.shikimori.data.repository.search.SearchRepository;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.RxUtils.ErrorSuppressingFunction;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The search screen's reads (results of one type, the genres to filter by), read like the other
 * use cases: the error wrapper, then the io scheduler; and the recent queries.
 */
public class SearchUseCase {
    private final SearchRepository searchRepository;
    private final GenreRepository genreRepository;
    private final SearchHistoryRepository historyRepository;

    public SearchUseCase(SearchRepository searchRepository, GenreRepository genreRepository,
                         SearchHistoryRepository historyRepository) {
        this.searchRepository = searchRepository;
        this.genreRepository = genreRepository;
        this.historyRepository = historyRepository;
    }

    /**
     * One page of the titles, characters or people that match; characters and people have no
     * filters.
     */
    public Single<? extends List<?>> search(ItemType type, String query, Map<String, List<FilterItem>> filters, int page) {
        // A null type throws NullPointerException here, as switching on a null enum does.
        switch (type) {
            case MANGA:
                return read(searchRepository.getMangas(query, filters, page));
            case RANOBE:
                return read(searchRepository.getRanobe(query, filters, page));
            case CHARACTER:
                return read(searchRepository.getCharacters(query, page));
            case PERSON:
                return read(searchRepository.getPeople(query, page));
            // ANIME lands here, as would any constant not listed above. Only the title searches
            // take the filters map, so filters given with CHARACTER or PERSON are dropped.
            default:
                return read(searchRepository.getAnimes(query, filters, page));
        }
    }

    public Single<List<FilterItem>> getGenres() {
        return read(genreRepository.getGenres());
    }

    /**
     * Runs synchronously on the caller's thread, unlike the Single reads.
     */
    public List<String> getHistory() {
        return historyRepository.getQueries();
    }

    /**
     * The query is passed on as given; whether an empty or repeated query is kept is decided by
     * SearchHistoryRepository.
     */
    public void addToHistory(String query) {
        historyRepository.add(query);
    }

    public void removeFromHistory(String query) {
        historyRepository.remove(query);
    }

    /**
     * Uses the same composition as the other read helpers: the error wrapper is applied first,
     * then applyScheduler with Schedulers.io(), with a new collector for each call.
     */
    private static <T> Single<T> read(Single<T> call) {
        return RxUtils.applyScheduler(call.compose(new ErrorSuppressingFunction<>(new SingleErrorCollector<T>())), Schedulers.io());
    }
}
