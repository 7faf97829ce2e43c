package com.daldator.shikimori.data.repository.details;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.entity.anime.model.AnimeStatus;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.details.model.AnimeDetails;

import java.util.List;

import io.reactivex.Single;

/**
 * One anime's details, related titles and the user's status of it, as the anime endpoints give
 * them.
 */
public class AnimeDetailsRepository {
    private final AnimeApi api;

    public AnimeDetailsRepository(AnimeApi api) {
        this.api = api;
    }

    public Single<AnimeDetails> getDetails(long id) {
        return api.getAnimeDetails(id);
    }

    public Single<List<RelatedItem>> getRelated(long id) {
        return api.getRelated(id);
    }

    /**
     * The user's rate that comes with the details.
     */
    public Single<AnimeStatus> getStatus(long id) {
        // Makes its own details request, so calling it after getDetails fetches the same anime
        // twice.
        return api.getAnimeDetails(id).map(details -> new AnimeStatus(id, details.getUserRate()));
    }
}
