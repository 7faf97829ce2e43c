/*
 * Dagger factory that assembles a CollectionUseCase from seven dependencies: six data repositories
 * and the settings use case. It keeps one provider per dependency, and get() hands them all to the
 * static create(), which resolves each provider and calls the CollectionUseCase constructor
 * positionally. newInstance() is a static wrapper around this factory's constructor. Nothing is
 * cached, so each get() produces a new CollectionUseCase.
 */
package com.daldator.shikimori.domain.collection;

import com.daldator.shikimori.data.repository.anime.AnimeRepository;
import com.daldator.shikimori.data.repository.details.AnimeDetailsRepository;
import com.daldator.shikimori.data.repository.rates.UserRatesRepository;
import com.daldator.shikimori.data.repository.profile.ProfileRepository;
import com.daldator.shikimori.data.repository.calendar.CalendarRepository;
import com.daldator.shikimori.data.repository.genre.GenreRepository;
import com.daldator.shikimori.domain.settings.SettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionUseCaseFactory implements Factory<CollectionUseCase> {
  /**
   * The seven provider fields are stored only to be forwarded to create(); none is resolved before
   * get() runs.
   */
  private final Provider<AnimeRepository> animeRepositoryProvider;

  private final Provider<AnimeDetailsRepository> animeDetailsRepositoryProvider;

  private final Provider<UserRatesRepository> userRatesRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<GenreRepository> genreRepositoryProvider;

  private final Provider<SettingsUseCase> settingsUseCaseProvider;

  /**
   * Only stores the providers and invokes none of them, so building the factory creates no
   * repository or settings use case.
   */
  public CollectionUseCaseFactory(
      Provider<AnimeRepository> animeRepositoryProvider,
      Provider<AnimeDetailsRepository> animeDetailsRepositoryProvider,
      Provider<UserRatesRepository> userRatesRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<GenreRepository> genreRepositoryProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider) {
    this.animeRepositoryProvider = animeRepositoryProvider;
    this.animeDetailsRepositoryProvider = animeDetailsRepositoryProvider;
    this.userRatesRepositoryProvider = userRatesRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.genreRepositoryProvider = genreRepositoryProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public CollectionUseCase get() {
    // Delegates to the static create(), so get() and direct create() calls build the object the
    // same way.
    return create(
        animeRepositoryProvider,
        animeDetailsRepositoryProvider,
        userRatesRepositoryProvider,
        profileRepositoryProvider,
        calendarRepositoryProvider,
        genreRepositoryProvider,
        settingsUseCaseProvider);
  }

  /**
   * Static counterpart to the constructor, taking the same seven providers in the same order.
   */
  public static CollectionUseCaseFactory newInstance(
      Provider<AnimeRepository> animeRepositoryProvider,
      Provider<AnimeDetailsRepository> animeDetailsRepositoryProvider,
      Provider<UserRatesRepository> userRatesRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<GenreRepository> genreRepositoryProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider) {
    return new CollectionUseCaseFactory(
        animeRepositoryProvider,
        animeDetailsRepositoryProvider,
        userRatesRepositoryProvider,
        profileRepositoryProvider,
        calendarRepositoryProvider,
        genreRepositoryProvider,
        settingsUseCaseProvider);
  }

  /**
   * The parameters name javax.inject.Provider in full; it is the same type imported at the top, so
   * callers pass the same providers the fields hold.
   */
  public static CollectionUseCase create(
      javax.inject.Provider<AnimeRepository> animeRepositoryProvider,
      javax.inject.Provider<AnimeDetailsRepository> animeDetailsRepositoryProvider,
      javax.inject.Provider<UserRatesRepository> userRatesRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<CalendarRepository> calendarRepositoryProvider,
      javax.inject.Provider<GenreRepository> genreRepositoryProvider,
      javax.inject.Provider<SettingsUseCase> settingsUseCaseProvider) {
    // Java evaluates these arguments left to right, so each provider's get() runs exactly once per
    // create(), from the anime repository down to the settings use case. If any provider throws,
    // the later ones are never resolved and no CollectionUseCase is built.
    return new CollectionUseCase(
        animeRepositoryProvider.get(),
        animeDetailsRepositoryProvider.get(),
        userRatesRepositoryProvider.get(),
        profileRepositoryProvider.get(),
        calendarRepositoryProvider.get(),
        genreRepositoryProvider.get(),
        settingsUseCaseProvider.get());
  }
}
