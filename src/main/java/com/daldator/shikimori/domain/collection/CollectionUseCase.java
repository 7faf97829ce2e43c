/*
 * Gives the main, calendar and profile screens their data. Each read goes through read(), which
 * wraps the repository's Single with the error-suppressing transformer and then sets the io
 * scheduler. The naming setting comes straight from SettingsUseCase, synchronously.
 */
package com.daldator.shikimori.domain.collection;

import com.daldator.shikimori.data.repository.anime.AnimeRepository;
import com.daldator.shikimori.data.repository.calendar.CalendarRepository;
import com.daldator.shikimori.data.repository.details.AnimeDetailsRepository;
import com.daldator.shikimori.data.repository.genre.GenreRepository;
import com.daldator.shikimori.data.repository.profile.ProfileRepository;
import com.daldator.shikimori.data.repository.rates.UserRatesRepository;
import com.daldator.shikimori.domain.settings.SettingsUseCase;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.profile.model.SectionData;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.RxUtils.ErrorSuppressingFunction;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The catalogue lists of the main and calendar tabs, and the profile's sections, read like the
 * other use cases: the error wrapper, then the io scheduler.
 */
public class CollectionUseCase {
    private final AnimeRepository animeRepository;
    private final AnimeDetailsRepository animeDetailsRepository;
    private final UserRatesRepository userRatesRepository;
    private final ProfileRepository profileRepository;
    private final CalendarRepository calendarRepository;
    private final GenreRepository genreRepository;
    private final SettingsUseCase settingsUseCase;

    public CollectionUseCase(AnimeRepository animeRepository, AnimeDetailsRepository animeDetailsRepository,
                             UserRatesRepository userRatesRepository, ProfileRepository profileRepository,
                             CalendarRepository calendarRepository, GenreRepository genreRepository,
                             SettingsUseCase settingsUseCase) {
        this.animeRepository = animeRepository;
        this.animeDetailsRepository = animeDetailsRepository;
        this.userRatesRepository = userRatesRepository;
        this.profileRepository = profileRepository;
        this.calendarRepository = calendarRepository;
        this.genreRepository = genreRepository;
        this.settingsUseCase = settingsUseCase;
    }

    public Single<List<Anime>> getAnimes(int page) {
        // The page number is passed on unchanged, with twenty items a page.
        return read(animeRepository.getAnimes(page));
    }

    public Single<List<Anime>> getCalendar() {
        return read(calendarRepository.getCalendar());
    }

    /**
     * The profile's sections (the more tab's root).
     */
    public Single<List<SectionData>> getProfileSections() {
        return read(profileRepository.getSections());
    }

    /**
     * Returns at once, not as a Single like the reads.
     */
    public boolean isRussianNaming() {
        return settingsUseCase.isRussianNaming();
    }

    private static <T> Single<T> read(Single<T> call) {
        // Each call makes its own SingleErrorCollector, so no collector is shared between reads;
        // the error handling is composed before applyScheduler sets the io scheduler.
        return RxUtils.applyScheduler(call.compose(new ErrorSuppressingFunction<>(new SingleErrorCollector<T>())), Schedulers.io());
    }
}
