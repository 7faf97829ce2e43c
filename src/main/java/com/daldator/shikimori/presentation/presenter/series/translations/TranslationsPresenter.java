/*
 * Shows the translations of one episode of an anime and lets the user pick one to watch or
 * download. loadEpisode fetches the episode and the anime's stored translation setting together.
 * showEpisode then works out the episode count, the available types and the type to show, and
 * showItems lists the authors of that type, filtered by the search query, scrolling to the chosen
 * author. Changing the type or author writes the setting back. Watching or downloading resolves
 * the selected translation's sources through HostingResolver, so onTranslationClicked must run
 * first to set selected.
 */
package com.daldator.shikimori.presentation.presenter.series.translations;

import com.daldator.shikimori.R;
import com.daldator.shikimori.data.player.SeriesRepository;
import com.daldator.shikimori.data.player.TranslationResponse;
import com.daldator.shikimori.data.player.TranslationSettingDao;
import com.daldator.shikimori.entities.video.model.VideoSource;
import com.daldator.shikimori.entity.common.domain.Background;
import com.daldator.shikimori.entity.series.domain.Response;
import com.daldator.shikimori.entity.series.domain.TranslationType;
import com.daldator.shikimori.entity.series.presentation.EpisodeItem;
import com.daldator.shikimori.entity.series.presentation.EpisodeList;
import com.daldator.shikimori.entity.series.presentation.Torrent;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.episodes2.EpisodesView;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.common.ResourceManager;
import com.daldator.shikimori.utils.hosting.HostingResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

/**
 * The translations of one episode: shown by type, the chosen author first in mind (both kept per
 * anime in the translation_setting table), searched by author; a video's tracks come from its
 * host through {@link HostingResolver}, to watch or to download.
 */
public class TranslationsPresenter extends BasePresenter<EpisodesView> {
    private final long animeId;
    private final String title;
    private final SeriesRepository repository;
    private final HostingResolver hostingResolver;
    private final ResourceManager resourceManager;

    /**
     * Episode shown. It changes only when a load finishes, by success or by error, so a retry
     * reloads the episode that was last asked for.
     */
    private int episode;
    /**
     * Whether episodes come from the alternative source; every load reads it and onSourceClicked
     * flips it.
     */
    private boolean alternative;
    private List<TranslationResponse> translations = Collections.emptyList();
    /**
     * Translation type shown; null until the first successful load picks one.
     */
    private TranslationType type;
    /**
     * Author the user chose; a stored setting replaces it on each load.
     */
    private String author;
    private boolean searching;
    private String query = "";
    /**
     * Translation last clicked, whose tracks are resolved for watching or downloading.
     */
    private TranslationResponse selected;

    public TranslationsPresenter(long animeId, int episode, boolean alternative, String title, SeriesRepository repository,
                                 HostingResolver hostingResolver, ResourceManager resourceManager) {
        this.animeId = animeId;
        this.episode = episode;
        this.alternative = alternative;
        this.title = title;
        this.repository = repository;
        this.hostingResolver = hostingResolver;
        this.resourceManager = resourceManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setTitle(title);
        getViewState().changeSource(alternative);
        loadEpisode(episode, true);
    }

    /**
     * Loads an episode's translations with the anime's setting; the first load shows the full
     * loading state, later ones the episode's own.
     */
    private void loadEpisode(final int id, final boolean first) {
        final EpisodesView view = getViewState();
        view.hideNetworkView();
        if (first) view.showLoading();
        else view.showEpisodeLoading(true);
        // Both reads must succeed: zip fails on either error, and then the network view is shown
        // instead.
        unsubscribeOnDestroy(Single.zip(repository.getEpisode(animeId, id, alternative), repository.getTranslationSetting(animeId),
                Pair<Response, List<TranslationSettingDao>>::new).subscribe(loaded -> {
            if (first) view.hideLoading();
            else view.showEpisodeLoading(false);
            view.showContent(true);
            episode = id;
            translations = loaded.getFirst().getTranslations();
            // Only the first stored setting row is used; no rows means no setting.
            showEpisode(loaded.getFirst(), loaded.getSecond().isEmpty() ? null : loaded.getSecond().get(0));
        }, error -> {
            if (first) view.hideLoading();
            else view.showEpisodeLoading(false);
            episode = id;
            view.showContent(false);
            view.showNetworkView();
        }));
    }

    private void showEpisode(Response response, TranslationSettingDao setting) {
        EpisodesView view = getViewState();
        view.setBackground(new Background(response.getImage()));
        int episodesSize = 0;
        List<TranslationType> types = new ArrayList<>();
        for (TranslationResponse translation : translations) {
            // The episode count is the largest count any translation reports, and zero when there
            // are no translations.
            episodesSize = Math.max(episodesSize, translation.getEpisodesSize());
            if (!types.contains(translation.getType())) types.add(translation.getType());
        }
        // A title of one episode has no episode to name.
        if (episode == 1 && episodesSize == 1) view.hideEpisodeName();
        else view.setEpisodeName(episode);
        // Example: on episode 12 with a largest count of 12 the next button is hidden; on episode
        // 11 it is shown.
        view.showNextEpisode(episode < episodesSize);

        TranslationType stored = null;
        if (setting != null) {
            author = setting.getAuthor();
            if (setting.getType() != null) stored = TranslationType.valueOf(setting.getType());
        }
        // A stored type wins if this episode has it or has no translations at all. Otherwise the
        // current type is kept if it is still present; otherwise VOICE_RU is used when nothing is
        // available, else firstOf. Example: stored type absent, current type null, two types
        // present → firstOf picks whichever of them TranslationType declares first.
        if (stored != null && (types.contains(stored) || types.isEmpty())) type = stored;
        else if (type == null || !types.contains(type)) type = types.isEmpty() ? TranslationType.VOICE_RU : firstOf(types);
        view.setTranslationType(type);
        showItems(true);
        // While searching, the view is asked to run its search again on the new episode's data.
        if (searching) view.searchRetry();
    }

    private static TranslationType firstOf(List<TranslationType> types) {
        // The pick follows the declaration order of TranslationType, not the order in which the
        // translations arrived.
        for (TranslationType type : TranslationType.values()) {
            if (types.contains(type)) return type;
        }
        return types.get(0);
    }

    private void showItems(boolean notShowMessage) {
        EpisodesView view = getViewState();
        List<TranslationResponse> ofType = new ArrayList<>();
        for (TranslationResponse translation : translations) {
            if (translation.getType() == type) ofType.add(translation);
        }
        List<EpisodeItem> items = new ArrayList<>();
        int chosen = -1;
        for (TranslationResponse translation : ofType) {
            // The query, already lower-cased, may match anywhere in the lower-cased author.
            if (!query.isEmpty() && !translation.getAuthor().toLowerCase(Locale.ROOT).contains(query)) continue;
            boolean chosenAuthor = translation.getAuthor().equals(author);
            // Every row of the chosen author is marked, but only the first one is scrolled to.
            if (chosenAuthor && chosen < 0) chosen = items.size();
            items.add(new EpisodeItem(translation.getId(), translation.getAuthor(), translation.getQuality(),
                    translation.getPlayerType(), chosenAuthor));
        }
        // The no-authors state depends only on the type. The search-empty state below covers a
        // type that has authors but none matching the query.
        view.showEmptyAuthorsView(ofType.isEmpty(), notShowMessage);
        view.showFab(!ofType.isEmpty());
        view.showData(items);
        if (items.isEmpty() && !ofType.isEmpty()) view.showEmptySearchView();
        if (chosen >= 0) view.scrollToPosition(chosen);
    }

    public void onRetry() {
        loadEpisode(episode, true);
    }

    public void onTypeSelected(TranslationType type) {
        // Reselecting the current type changes nothing and saves nothing.
        if (type == this.type) return;
        this.type = type;
        saveSetting();
        getViewState().setTranslationType(type);
        // Unlike the other callers, this one passes false for notShowMessage.
        showItems(false);
    }

    /**
     * The author button: the authors to choose from are those shown.
     */
    public void onAuthorClicked() {
        getViewState().showAuthorDialog(author);
    }

    public void onAuthorSelected(String author) {
        this.author = author;
        saveSetting();
        showItems(true);
    }

    private void saveSetting() {
        // Success and error are both ignored, so the screen does not wait for the save.
        unsubscribeOnDestroy(repository.saveTranslationSetting(animeId, author, type).subscribe(() -> {
        }, error -> {
        }));
    }

    /**
     * Opens the search field, or closes it and shows every author again.
     */
    public void onSearchClicked() {
        if (!searching) {
            searching = true;
            getViewState().search();
        } else {
            searching = false;
            // Closing clears the query so the list shows every author of the type again.
            query = "";
            showItems(true);
        }
    }

    public void onSearchQuery(String text) {
        query = text.trim().toLowerCase(Locale.ROOT);
        showItems(true);
    }

    public void onTranslationClicked(long id) {
        for (TranslationResponse translation : translations) {
            // When several translations share the id, the last one wins; when none does, selected
            // keeps its previous value.
            if (translation.getId() == id) selected = translation;
        }
        getViewState().showPlayerDialog();
    }

    /**
     * To watch the chosen video: its qualities, from its host.
     */
    public void onWatchSelected() {
        resolveTracks(sources -> {
            List<Pair<String, String>> qualities = new ArrayList<>();
            // Each source becomes a quality label paired with its URL.
            for (VideoSource source : sources) qualities.add(new Pair<>(source.getQuality(), source.getUrl()));
            getViewState().showQualityChooser(qualities);
        });
    }

    public void onDownloadSelected() {
        getViewState().checkPermissions();
    }

    public void onPermissionsGranted() {
        getViewState().showFolderChooserDialog();
    }

    /**
     * The folder is chosen: the files of the chosen video, one per quality.
     */
    public void onFolderChosen() {
        resolveTracks(sources -> {
            List<Torrent> torrents = new ArrayList<>();
            for (VideoSource source : sources) torrents.add(new Torrent(source.getQuality(), source.getUrl(), source.getHeaders()));
            // The file name is built from the title and the episode number as it is when the
            // sources arrive.
            getViewState().showDownloadDialog(resourceManager.getString(R.string.translations_file_name, title, episode), torrents);
        });
    }

    private void resolveTracks(final TracksConsumer consumer) {
        final EpisodesView view = getViewState();
        view.showEpisodeLoading(true);
        // The selected translation is resolved with the io scheduler through
        // RxUtils.applyScheduler, and the episode loading indicator stays on until it ends.
        unsubscribeOnDestroy(RxUtils.applyScheduler(hostingResolver.resolve(selected), Schedulers.io())
                .subscribe(sources -> {
                    view.showEpisodeLoading(false);
                    // An empty source list is handled like an error, so the consumer only gets a
                    // list with at least one source.
                    if (sources.isEmpty()) view.showTracksNotFoundError();
                    else consumer.accept(sources);
                }, error -> {
                    view.showEpisodeLoading(false);
                    view.showTracksNotFoundError();
                }));
    }

    public void onNextEpisodeClicked() {
        // The next number is only requested here; episode moves to it once the load ends.
        loadEpisode(episode + 1, false);
    }

    public void onEpisodeNameClicked() {
        final EpisodesView view = getViewState();
        view.showEpisodeLoading(true);
        // Lists the episodes of the current source for the chooser, marking the current one; on
        // error only the loading indicator goes away.
        unsubscribeOnDestroy(repository.getEpisodes(animeId, alternative).subscribe(episodes -> {
            view.showEpisodeLoading(false);
            view.showEpisodesDialog(new EpisodeList(episodes, episode));
        }, error -> view.showEpisodeLoading(false)));
    }

    public void onEpisodeChosen(int id) {
        loadEpisode(id, false);
    }

    /**
     * Switches between the main and the alternative source of videos.
     */
    public void onSourceClicked() {
        // The flag flips before the reload because loadEpisode reads it for the request.
        alternative = !alternative;
        getViewState().changeSource(alternative);
        loadEpisode(episode, false);
    }

    public int getEpisode() {
        return episode;
    }

    public boolean isAlternative() {
        return alternative;
    }

    /**
     * Callback that receives the non-empty sources of the selected translation.
     */
    private interface TracksConsumer {
        void accept(List<VideoSource> sources);
    }
}
