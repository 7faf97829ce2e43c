/*
 * Joins anime reads with the signed-in user's rates. getRelated and getSimilar zip the anime list
 * with all of the user's rates and copy each matching rate's id and status onto its item;
 * getStatus asks the API only for one target's rates. Matching compares target id and type, and
 * the first match wins.
 */
package com.daldator.shikimori.data.repository.rates;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.data.api.UserApi;
import com.daldator.shikimori.data.auth.session.Session;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.anime.model.AnimeStatus;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.common.model.RelationType;
import com.daldator.shikimori.entity.details.model.AnimeDetails;
import com.daldator.shikimori.entity.rates.domain.UserRate;
import com.daldator.shikimori.entity.related.Related;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Anime reads joined with the signed-in user's rates: each related or similar title carries the
 * user's rate id and status of it.
 */
public class UserRatesRepository {
    private final AnimeApi animeApi;
    private final UserApi userApi;
    private final Session session;

    public UserRatesRepository(AnimeApi animeApi, UserApi userApi, Session session) {
        this.animeApi = animeApi;
        this.userApi = userApi;
        this.session = session;
    }

    public Single<AnimeDetails> getDetails(long id) {
        return animeApi.getAnimeDetails(id);
    }

    public Single<List<RelatedItem>> getRelated(long id) {
        // getRates(null) fetches every rate of the user; a title without a rate gets a null id and
        // status.
        return Single.zip(animeApi.getRelated(id), getRates(null), UserRatesRepository::withRates);
    }

    /**
     * The anime like the given one, as related items without a relation.
     */
    public Single<List<RelatedItem>> getSimilar(long id) {
        return Single.zip(animeApi.getSimilar(id), getRates(null), (animes, rates) -> {
            List<RelatedItem> items = new ArrayList<>();
            // Similar titles have no relation, so they get NONE and empty rate fields, which
            // withRates then fills.
            for (Anime anime : animes) items.add(new RelatedItem(anime, RelationType.NONE, null, null));
            return withRates(items, rates);
        });
    }

    public Single<AnimeStatus> getStatus(long id) {
        // Matches by id and ANIME type; with no rate, AnimeStatus carries null.
        return getRates(id).map(rates -> new AnimeStatus(id, findRate(rates, id, ItemType.ANIME)));
    }

    private Single<List<UserRate>> getRates(Long targetId) {
        // The user id comes from Session at call time, -1 when nobody is signed in.
        return userApi.getUserRates(session.getUserId(), targetId, null);
    }

    private static List<RelatedItem> withRates(List<RelatedItem> items, List<UserRate> rates) {
        List<RelatedItem> joined = new ArrayList<>();
        for (Related item : items) {
            UserRate rate = findRate(rates, item.getLinked().getId(), item.getLinked().getLinkedType());
            joined.add(new RelatedItem(item.getLinked(), item.getRelation(),
                    rate == null ? null : rate.getId(), rate == null ? null : rate.getStatus()));
        }
        return joined;
    }

    /**
     * A linear scan per item: 20 related titles checked against 300 rates take up to 6,000
     * comparisons.
     */
    private static UserRate findRate(List<UserRate> rates, long targetId, ItemType targetType) {
        for (UserRate rate : rates) {
            if (rate.getTargetId() == targetId && rate.getTargetType() == targetType) return rate;
        }
        return null;
    }
}
