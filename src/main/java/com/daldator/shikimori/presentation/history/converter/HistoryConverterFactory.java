/*
 * Dagger factory for HistoryConverterImpl. Every get goes through createConverter to the static
 * provideConverter, which pulls a DataCache, a ResourceManager and a DateFormatter from their
 * providers and passes them to the constructor. A new converter is made on each call.
 */
package com.daldator.shikimori.presentation.history.converter;

import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.utils.common.DateFormatter;
import com.daldator.shikimori.utils.common.ResourceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HistoryConverterFactory implements Factory<HistoryConverterImpl> {
  private final Provider<DataCache> dataCacheProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public HistoryConverterFactory(
      Provider<DataCache> dataCacheProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.dataCacheProvider = dataCacheProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  public static HistoryConverterImpl provideConverter(
      Provider<DataCache> dataCacheProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    // The providers are read once each per call, in constructor-argument order; whether the three
    // dependencies are shared between converters depends on how those providers are bound.
    return new HistoryConverterImpl(
        dataCacheProvider.get(),
        resourceManagerProvider.get(),
        dateFormatterProvider.get());
  }

  /**
   * create only stores the providers; no dependency is resolved until get is called.
   */
  public static HistoryConverterFactory create(
      Provider<DataCache> dataCacheProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new HistoryConverterFactory(
        dataCacheProvider, resourceManagerProvider, dateFormatterProvider);
  }

  public HistoryConverterImpl createConverter() {
    return provideConverter(dataCacheProvider, resourceManagerProvider, dateFormatterProvider);
  }

  @Override
  public HistoryConverterImpl get() {
    return createConverter();
  }
}
