/*
 * Declares lookups by numeric id for details, related items and status, each as an RxJava Single,
 * with the same method set as AnimeUseCase.
 */
package com.daldator.shikimori.domain.userrates;

import io.reactivex.Single;

import com.daldator.shikimori.entity.anime.model.AnimeStatus;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.details.model.AnimeDetails;

import java.util.List;

public interface UserRatesUseCase {
    Single<AnimeDetails> getAnime(long id);
    Single<List<RelatedItem>> getAnimeRelated(long id);
    Single<AnimeStatus> getAnimeStatus(long id);
}
