/*
 * Searches the anime, manga, ranobe, character and people catalogues, ten results a page. The
 * three title searches turn the query and the chosen filters into one flat parameter map;
 * character and people searches send only the query.
 */
package com.daldator.shikimori.data.repository.search;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.data.api.CharacterApi;
import com.daldator.shikimori.data.api.MangaApi;
import com.daldator.shikimori.data.api.RanobeApi;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.manga.model.Manga;
import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.entity.search.model.PersonItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/**
 * Search in each catalogue, a page at a time.
 */
public class SearchRepository {
    public static final int PAGE_LIMIT = 10;

    private final AnimeApi animeApi;
    private final MangaApi mangaApi;
    private final RanobeApi ranobeApi;
    private final CharacterApi characterApi;

    public SearchRepository(AnimeApi animeApi, MangaApi mangaApi, RanobeApi ranobeApi, CharacterApi characterApi) {
        this.animeApi = animeApi;
        this.mangaApi = mangaApi;
        this.ranobeApi = ranobeApi;
        this.characterApi = characterApi;
    }

    public Single<List<Anime>> getAnimes(String query, Map<String, List<FilterItem>> filters, int page) {
        return animeApi.getAnimes(page, PAGE_LIMIT, toParameters(query, filters));
    }

    public Single<List<Manga>> getMangas(String query, Map<String, List<FilterItem>> filters, int page) {
        return mangaApi.getMangas(page, PAGE_LIMIT, toParameters(query, filters));
    }

    public Single<List<Manga>> getRanobe(String query, Map<String, List<FilterItem>> filters, int page) {
        return ranobeApi.getRanobe(page, PAGE_LIMIT, toParameters(query, filters));
    }

    public Single<List<PersonItem>> getCharacters(String query, int page) {
        return characterApi.searchCharacters(page, PAGE_LIMIT, query);
    }

    public Single<List<PersonItem>> getPeople(String query, int page) {
        return characterApi.searchPeople(page, PAGE_LIMIT, query);
    }

    /**
     * The query as "search", and each filter group as its ids joined by commas, an excluded one
     * marked with "!".
     */
    private static Map<String, String> toParameters(String query, Map<String, List<FilterItem>> filters) {
        Map<String, String> parameters = new HashMap<>();
        // An empty query adds no search key, so filters alone can drive the search; a null query
        // throws here.
        if (!query.isEmpty()) parameters.put("search", query);
        // Each group's key is used as the parameter name as it stands.
        for (Map.Entry<String, List<FilterItem>> group : filters.entrySet()) {
            StringBuilder ids = new StringBuilder();
            for (FilterItem item : group.getValue()) {
                // A comma goes before every id but the first.
                if (ids.length() > 0) ids.append(',');
                ids.append(item.isInvert() ? "!" : "").append(item.getId());
            }
            // For example, a genre group with id 1 and an excluded id 12 gives genre=1,!12; an
            // empty group is still sent, with an empty value.
            parameters.put(group.getKey(), ids.toString());
        }
        return parameters;
    }
}
