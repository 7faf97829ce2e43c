/*
 * Builds the whole object graph once, when the application is created, and keeps every piece in
 * public fields that screens read directly. The build runs as network, then local, then domain,
 * then the injector bindings, and that order is needed. Several factories are handed the provider
 * objects held in earlier fields at build time, so a field still null then would be captured as
 * null. Most services are wrapped in DoubleCheck providers, which build on the first get and
 * return that same instance afterwards. Plain lambdas either return one prebuilt object or
 * construct a new one on every get. The fragment injector dispatches by a fragment's exact class
 * to the injectors bound in bindInjectors.
 */
package com.daldator.shikimori;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.daldator.shikimori.data.api.AnimeApi;
import com.daldator.shikimori.data.api.CharacterApi;
import com.daldator.shikimori.data.api.MangaApi;
import com.daldator.shikimori.data.api.RanobeApi;
import com.daldator.shikimori.data.api.UserApi;
import com.daldator.shikimori.data.auth.session.Session;
import com.daldator.shikimori.data.local.db.DbOpenHelper;
import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.data.local.store.Cache;
import com.daldator.shikimori.data.local.store.Storage;
import com.daldator.shikimori.data.player.EpisodeDao;
import com.daldator.shikimori.data.player.EpisodeStorage;
import com.daldator.shikimori.data.player.HostingApi;
import com.daldator.shikimori.data.player.SeriesRepository;
import com.daldator.shikimori.data.player.TranslationSettingDao;
import com.daldator.shikimori.data.player.TranslationSettingStorage;
import com.daldator.shikimori.data.repository.anime.AnimeRepository;
import com.daldator.shikimori.data.repository.calendar.CalendarRepository;
import com.daldator.shikimori.data.repository.details.AnimeDetailsRepository;
import com.daldator.shikimori.data.repository.genre.GenreRepository;
import com.daldator.shikimori.data.repository.list.ListRepository;
import com.daldator.shikimori.data.repository.profile.ProfileRepository;
import com.daldator.shikimori.data.repository.rates.UserRatesRepository;
import com.daldator.shikimori.data.repository.save.SaveRepository;
import com.daldator.shikimori.data.repository.search.SearchHistoryRepository;
import com.daldator.shikimori.data.repository.search.SearchRepository;
import com.daldator.shikimori.di.network.AnimeApiFactory;
import com.daldator.shikimori.di.network.CacheInterceptorFactory;
import com.daldator.shikimori.di.network.CharacterApiFactory;
import com.daldator.shikimori.di.network.JsonAdapterFactory;
import com.daldator.shikimori.di.network.MangaApiFactory;
import com.daldator.shikimori.di.network.OkHttpClientFactory;
import com.daldator.shikimori.di.network.OkHttpClientNoCacheFactory;
import com.daldator.shikimori.di.network.ProvidersModule;
import com.daldator.shikimori.di.network.RanobeApiFactory;
import com.daldator.shikimori.di.network.RetrofitBuilderFactory;
import com.daldator.shikimori.di.network.RetrofitBuilderNoAuthFactory;
import com.daldator.shikimori.di.network.RetrofitFactory;
import com.daldator.shikimori.di.network.RetrofitNoAuthFactory;
import com.daldator.shikimori.di.network.RetryInterceptorFactory;
import com.daldator.shikimori.di.network.SessionManagerFactory;
import com.daldator.shikimori.di.network.TokenStorageFactory;
import com.daldator.shikimori.di.network.UserApiFactory;
import com.daldator.shikimori.domain.anime.AnimeUseCase;
import com.daldator.shikimori.domain.anime.AnimeUseCaseFactory;
import com.daldator.shikimori.domain.app.AppHelper;
import com.daldator.shikimori.domain.collection.CollectionUseCase;
import com.daldator.shikimori.domain.collection.CollectionUseCaseFactory;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.domain.history.HistoryInteractorImpl;
import com.daldator.shikimori.domain.list.ListUseCase;
import com.daldator.shikimori.domain.list.ListUseCaseFactory;
import com.daldator.shikimori.domain.person.PersonDescriptionInteractor;
import com.daldator.shikimori.domain.repository.Repository;
import com.daldator.shikimori.domain.save.SaveUseCase;
import com.daldator.shikimori.domain.save.SaveUseCaseFactory;
import com.daldator.shikimori.domain.search.SearchUseCase;
import com.daldator.shikimori.domain.settings.SettingsUseCase;
import com.daldator.shikimori.domain.user.UserRepository;
import com.daldator.shikimori.domain.userrates.UserRatesUseCase;
import com.daldator.shikimori.domain.userrates.UserRatesUseCaseFactory;
import com.daldator.shikimori.presentation.history.HistoryPresenter;
import com.daldator.shikimori.presentation.history.HistoryPresenterFactory;
import com.daldator.shikimori.presentation.history.converter.HistoryConverterFactory;
import com.daldator.shikimori.presentation.presenter.common.state.StateHolder;
import com.daldator.shikimori.presentation.presenter.common.viewmodel.ViewModelFactory;
import com.daldator.shikimori.presentation.presenter.screen.PresenterFactory;
import com.daldator.shikimori.presentation.presenter.screen.ScreenPresenter;
import com.daldator.shikimori.presentation.presenter.screen.converter.PresenterMapper;
import com.daldator.shikimori.presentation.presenter.screen.converter.PresenterMapperImpl;
import com.daldator.shikimori.presentation.view.character.CharacterFragment;
import com.daldator.shikimori.presentation.view.clubs.ClubsFieldInjector;
import com.daldator.shikimori.presentation.view.clubs.ClubsFragment;
import com.daldator.shikimori.presentation.view.history.HistoryScreen;
import com.daldator.shikimori.presentation.view.history.ImageLoaderBinder;
import com.daldator.shikimori.presentation.view.person.PersonDependencies;
import com.daldator.shikimori.presentation.view.person.PersonFragment;
import com.daldator.shikimori.presentation.view.search.SearchFragment;
import com.daldator.shikimori.presentation.view.search.SearchFragmentInjector;
import com.daldator.shikimori.presentation.view.similar.SimilarFragment;
import com.daldator.shikimori.presentation.view.similar.SimilarViewInjector;
import com.daldator.shikimori.utils.common.DateFormatter;
import com.daldator.shikimori.utils.common.ResourceManager;
import com.daldator.shikimori.utils.hosting.HostingResolver;
import com.daldator.shikimori.utils.images.ImageLoader;
import com.daldator.shikimori.utils.network.DateTimeAdapter;
import com.daldator.shikimori.utils.network.HeaderInterceptor;
import com.daldator.shikimori.utils.network.SessionManager;
import com.daldator.shikimori.utils.network.TokenStorage;
import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the app's object graph once, by hand, from the Dagger-style factories. Screens take what
 * they need from here; the tab hosts inject their child screens through {@link #fragmentInjector}.
 */
public class App extends Application {
    /**
     * Screen class to a provider of its injector factory, and the map the dispatching injector
     * reads. A second binding for the same class replaces the first.
     */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();

    /**
     * All public fields are null until onCreate has run its build steps. Code reading them
     * earlier, or replacing them afterwards, changes what later gets resolve to.
     */
    public Storage storage;
    public Session session;
    public Provider<SessionManager> sessionManager;
    public Provider<Gson> gson;
    public Provider<OkHttpClient> client;
    public Provider<OkHttpClient> noAuthClient;
    public Provider<Retrofit> retrofit;
    public Provider<Retrofit> retrofitNoAuth;
    public Provider<AnimeApi> animeApi;
    public Provider<MangaApi> mangaApi;
    public Provider<RanobeApi> ranobeApi;
    public Provider<CharacterApi> characterApi;
    public Provider<UserApi> userApi;

    public Provider<DataCache> dataCache;
    public Provider<ResourceManager> resourceManager;
    public Provider<DateFormatter> dateFormatter;
    public Provider<ImageLoader> imageLoader;
    public Provider<AppHelper> appHelper;
    /**
     * Built eagerly and handed to SeriesRepository as the object itself, not through a provider.
     */
    public StorIOSQLite storIOSQLite;

    public Provider<AnimeRepository> animeRepository;
    public Provider<AnimeDetailsRepository> animeDetailsRepository;
    public Provider<UserRatesRepository> userRatesRepository;
    public Provider<ProfileRepository> profileRepository;
    public Provider<CalendarRepository> calendarRepository;
    public Provider<GenreRepository> genreRepository;
    public Provider<ListRepository> listRepository;
    public Provider<SaveRepository> saveRepository;
    public Provider<SeriesRepository> seriesRepository;
    public Provider<HostingResolver> hostingResolver;
    public Provider<Repository> repository;
    public Provider<UserRepository> userRepository;
    public Provider<SettingsUseCase> settingsUseCase;

    public Provider<? extends AnimeUseCase> animeUseCase;
    public Provider<? extends UserRatesUseCase> userRatesUseCase;
    public Provider<? extends ListUseCase> listUseCase;
    public Provider<? extends SaveUseCase> saveUseCase;
    public Provider<CollectionUseCase> collectionUseCase;
    public Provider<HistoryInteractor> historyInteractor;
    public Provider<PersonDescriptionInteractor> personDescriptionInteractor;
    public Provider<PresenterMapper> presenterMapper;
    public Provider<ViewModelFactory> viewModelFactory;
    public Provider<ScreenPresenter> screenPresenter;
    public Provider<HistoryPresenter> historyPresenter;
    public Provider<SearchUseCase> searchUseCase;

    /**
     * Assigned last in onCreate. Injectors bound earlier read this field only when they run, so
     * they see the finished value.
     */
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Network must come first: buildLocal's image loader and buildDomain's repositories read
        // these providers, and buildDomain passes several of them into factories immediately.
        buildNetwork();
        buildLocal();
        buildDomain();
        bindInjectors();
        // The map is already filled by bindInjectors and is read through the supplier. The second,
        // string-keyed map is empty. A fragment whose exact class has no entry cannot be injected
        // through this injector, since Dagger's dispatching injector throws
        // IllegalArgumentException for it.
        fragmentInjector = DispatchingAndroidInjector_Factory.<Fragment>create(
                () -> injectorFactories, Collections::emptyMap).get();
    }

    private void buildNetwork() {
        storage = new Storage(this);
        String user = AppSettings.user();
        if (user != null) {
            // The limit of 2 keeps colons inside the token. For example, "42:ab:cd" gives id 42
            // and token "ab:cd". A value with no colon has no second element, and a non-numeric id
            // throws NumberFormatException. Either one stops onCreate.
            String[] idAndToken = user.split(":", 2);
            // Saved before the Session below is built over the same storage.
            storage.saveSession(Long.parseLong(idAndToken[0]), idAndToken[1]);
        }
        // A single Cache, handed out by the lambda to the session manager as the same object each
        // time.
        final Cache cache = new Cache();
        session = new Session(storage);
        Provider<Storage> storageProvider = () -> storage;
        // One memoized SessionManager. The interceptor built next is created from this provider,
        // so authorized requests go through that one instance.
        sessionManager = DoubleCheck.provider(SessionManagerFactory.create(storageProvider, () -> cache, () -> session));
        Provider<Interceptor> sessionInterceptor = CacheInterceptorFactory.create(sessionManager);
        Provider<TokenStorage> tokenStorage = TokenStorageFactory.create(storageProvider);
        Provider<HttpLoggingInterceptor> logging = DoubleCheck.provider(ProvidersModule::provideLoggingInterceptor);
        Provider<HeaderInterceptor> header = DoubleCheck.provider(ProvidersModule::provideHeaderInterceptor);
        // One Gson for the whole app. The converter provider below calls gson.get() each time, so
        // every Retrofit shares it.
        gson = DoubleCheck.provider(() -> ProvidersModule.provideGson(new DateTimeAdapter(),
                JsonAdapterFactory.provideJsonAdapter(), RetryInterceptorFactory.provideRetryInterceptor()));
        Provider<Converter.Factory> converter = () -> ProvidersModule.provideGsonConverterFactory(gson.get());
        // Only the authorized client gets the session interceptor and token storage. It shares the
        // memoized logging and header interceptors with the no-auth client.
        client = DoubleCheck.provider(OkHttpClientFactory.create(logging, header, sessionInterceptor, tokenStorage));
        noAuthClient = DoubleCheck.provider(OkHttpClientNoCacheFactory.create(logging, header));
        // The builder provider is not memoized, but each Retrofit is, so each stack is built once
        // on first use.
        retrofit = DoubleCheck.provider(RetrofitFactory.create(RetrofitBuilderFactory.create(converter, client)));
        retrofitNoAuth = DoubleCheck.provider(RetrofitNoAuthFactory.create(RetrofitBuilderNoAuthFactory.create(converter, noAuthClient)));
        // The user's data goes through the stack that carries the token; public catalogue reads do not.
        animeApi = DoubleCheck.provider(AnimeApiFactory.create(retrofit));
        userApi = DoubleCheck.provider(UserApiFactory.create(retrofit));
        mangaApi = DoubleCheck.provider(MangaApiFactory.create(retrofitNoAuth));
        ranobeApi = DoubleCheck.provider(RanobeApiFactory.create(retrofitNoAuth));
        characterApi = DoubleCheck.provider(CharacterApiFactory.create(retrofitNoAuth));
    }

    private void buildLocal() {
        final DataCache cache = new DataCache(this);
        // Eager objects behind constant lambdas: every get returns the one instance made here,
        // like DoubleCheck but built at startup.
        dataCache = () -> cache;
        final ResourceManager resources = new ResourceManager(this);
        resourceManager = () -> resources;
        final DateFormatter formatter = new DateFormatter();
        dateFormatter = () -> formatter;
        // Reads the noAuthClient field at first get, so images load through the client without the
        // token interceptors.
        imageLoader = DoubleCheck.provider(() -> new ImageLoader(noAuthClient.get()));
        final AppHelper helper = new AppHelper();
        appHelper = () -> helper;
        // The two type mappings let StorIO read and write EpisodeDao and TranslationSettingDao
        // objects through the DbOpenHelper database.
        storIOSQLite = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(new DbOpenHelper(this))
                .addTypeMapping(EpisodeDao.class, new EpisodeStorage())
                .addTypeMapping(TranslationSettingDao.class, new TranslationSettingStorage())
                .build();
    }

    private void buildDomain() {
        // Each repository is built on first get, which in turn triggers creation of its API and
        // client.
        animeRepository = DoubleCheck.provider(() -> new AnimeRepository(animeApi.get()));
        calendarRepository = DoubleCheck.provider(() -> new CalendarRepository(animeApi.get()));
        genreRepository = DoubleCheck.provider(() -> new GenreRepository(animeApi.get()));
        settingsUseCase = DoubleCheck.provider(() -> new SettingsUseCase(dataCache.get()));
        animeDetailsRepository = DoubleCheck.provider(() -> new AnimeDetailsRepository(animeApi.get()));
        userRatesRepository = DoubleCheck.provider(() -> new UserRatesRepository(animeApi.get(), userApi.get(), session));
        saveRepository = DoubleCheck.provider(() -> new SaveRepository(userApi.get(), session));
        profileRepository = DoubleCheck.provider(() -> new ProfileRepository(userApi.get(), session));
        listRepository = DoubleCheck.provider(() -> new ListRepository(userApi.get()));
        // Pulls the memoized save and rates repositories, so series code works on the same
        // instances as the rest of the app.
        seriesRepository = DoubleCheck.provider(() -> new SeriesRepository(animeApi.get(), storIOSQLite, session, saveRepository.get(),
                userRatesRepository.get()));
        // The video hosts get no token: their player data goes through the stack without it.
        hostingResolver = DoubleCheck.provider(() -> new HostingResolver(retrofitNoAuth.get().create(HostingApi.class), gson.get()));
        repository = DoubleCheck.provider(() -> new Repository(characterApi.get()));
        userRepository = DoubleCheck.provider(() -> new UserRepository(userApi.get()));

        // These factories receive the provider objects stored above at this moment. Moving a
        // repository assignment after its use would hand them null.
        animeUseCase = AnimeUseCaseFactory.newInstance(animeDetailsRepository);
        userRatesUseCase = UserRatesUseCaseFactory.newInstance(userRatesRepository);
        listUseCase = ListUseCaseFactory.newInstance(listRepository);
        saveUseCase = SaveUseCaseFactory.newInstance(saveRepository);
        collectionUseCase = CollectionUseCaseFactory.newInstance(animeRepository, animeDetailsRepository,
                userRatesRepository, profileRepository, calendarRepository, genreRepository, settingsUseCase);
        // A new interactor on every get, though all of them share the one memoized UserRepository.
        historyInteractor = () -> new HistoryInteractorImpl(userRepository.get());
        personDescriptionInteractor = PersonDescriptionInteractor::new;
        presenterMapper = () -> new PresenterMapperImpl(resourceManager.get(), dataCache.get());
        viewModelFactory = ViewModelFactory::new;
        // A single StateHolder, returned by the lambda to every ScreenPresenter the factory
        // creates.
        final StateHolder stateHolder = new StateHolder();
        screenPresenter = PresenterFactory.newInstance(repository, userRepository, presenterMapper, dataCache,
                personDescriptionInteractor, historyInteractor, () -> stateHolder, viewModelFactory, appHelper);
        final HistoryConverterFactory historyConverter = HistoryConverterFactory.create(dataCache, resourceManager, dateFormatter);
        // appHelper::get binds the provider object held in the field now, unlike a lambda that
        // would read the field later. A null appHelper would therefore throw NullPointerException
        // here, which is why buildLocal must run first.
        historyPresenter = HistoryPresenterFactory.create(historyInteractor, historyConverter::get, appHelper::get);
        // SearchRepository and SearchHistoryRepository are created once inside this memoized
        // provider and are reachable only through the use case.
        searchUseCase = DoubleCheck.provider(() -> new SearchUseCase(new SearchRepository(animeApi.get(), mangaApi.get(),
                ranobeApi.get(), characterApi.get()), genreRepository.get(), new SearchHistoryRepository(this)));
    }

    /**
     * Which static injectors fill a screen's fields when it attaches inside a tab.
     */
    private void bindInjectors() {
        // search
        bindInjector(SearchFragment.class, fragment -> {
            // Hands the search screen the app's dispatching injector. The field is read when the
            // fragment is injected, after onCreate has assigned it.
            SearchFragmentInjector.setFragmentManagerProvider(fragment, fragmentInjector);
            // The memoized loader, so every screen bound here shares one ImageLoader.
            SearchFragmentInjector.setImageLoader(fragment, imageLoader.get());
        });
        // titles
        bindInjector(SimilarFragment.class, fragment -> SimilarViewInjector.inject(fragment, imageLoader.get()));
        // people
        AndroidInjector<PersonFragment> personInjector = fragment -> {
            // The same two-field injection is reused for CharacterFragment below.
            PersonDependencies.setComponent(fragment, dataCache.get());
            PersonDependencies.setImageLoader(fragment, imageLoader.get());
        };
        bindInjector(PersonFragment.class, personInjector);
        bindInjector(ClubsFragment.class, fragment -> ClubsFieldInjector.injectImageLoader(fragment, imageLoader.get()));
        bindInjector(HistoryScreen.class, fragment -> ImageLoaderBinder.injectImageLoader(fragment, imageLoader.get()));
        // This compiles only because CharacterFragment is a PersonFragment subtype. It still needs
        // its own entry, since dispatch looks up the fragment's exact class.
        bindInjector(CharacterFragment.class, personInjector::inject);
    }

    @SuppressWarnings("unchecked")
    private <T> void bindInjector(Class<T> screen, AndroidInjector<T> injector) {
        // The factory ignores the instance it is given and always returns the same injector, and
        // the provider always returns the same factory.
        AndroidInjector.Factory<T> factory = instance -> injector;
        injectorFactories.put(screen, () -> factory);
    }
}
