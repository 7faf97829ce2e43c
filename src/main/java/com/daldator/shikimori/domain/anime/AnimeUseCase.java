/*
 * Declares three lookups by numeric anime id, each returning an RxJava Single: full details, the
 * related items list, and status.
 */
package com.daldator.shikimori.domain.anime;

import io.reactivex.Single;

import com.daldator.shikimori.entity.anime.model.AnimeStatus;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.details.model.AnimeDetails;

import java.util.List;

public interface AnimeUseCase {
    Single<AnimeDetails> getAnime(long id);
    Single<List<RelatedItem>> getAnimeRelated(long id);
    Single<AnimeStatus> getAnimeStatus(long id);
}
