package com.daldator.shikimori.presentation.presenter.series.episodes;

import com.daldator.shikimori.R;
import com.daldator.shikimori.data.player.SeriesRepository;
import com.daldator.shikimori.entity.series.domain.Episode;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.episodes.EpisodesView;
import com.daldator.shikimori.utils.common.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;

/**
 * An anime's episodes: from the main source, or from the alternative one when the main one has
 * none; watched marks kept in the episodes table; search within the list; the first mark puts the
 * anime in the user's list.
 */
public class EpisodesPresenter extends BasePresenter<EpisodesView> {
    private final long animeId;
    private final String title;
    private final SeriesRepository repository;
    private final ResourceManager resourceManager;

    private List<Episode> episodes = Collections.emptyList();
    private List<Episode> shown = Collections.emptyList();
    private boolean alternative;
    private boolean searching;
    private String query = "";

    public EpisodesPresenter(long animeId, String title, SeriesRepository repository, ResourceManager resourceManager) {
        this.animeId = animeId;
        this.title = title;
        this.repository = repository;
        this.resourceManager = resourceManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setTitle(title);
        loadEpisodes();
    }

    public void loadEpisodes() {
        final EpisodesView view = getViewState();
        view.hideNetworkView();
        view.hideEmptyView();
        view.showLoading();
        // Reset on every load. It becomes true only when the main source is empty and the
        // alternative one has episodes.
        alternative = false;
        // The alternative source is asked only when the main one returns an empty list. If both
        // are empty, the list stays empty and no label shows.
        unsubscribeOnDestroy(repository.getEpisodes(animeId, false)
                .flatMap(main -> main.isEmpty() ? repository.getEpisodes(animeId, true)
                        .doOnSuccess(others -> alternative = !others.isEmpty()) : Single.just(main))
                .subscribe(loaded -> {
                    view.hideLoading();
                    view.showContent(true);
                    episodes = loaded;
                    view.showAlternativeLabel(alternative);
                    showEpisodes();
                    // Scrolls to the first unwatched episode among those shown, i.e. after the
                    // current search. When all are watched, the position stays.
                    int firstUnwatched = 0;
                    while (firstUnwatched < shown.size() && shown.get(firstUnwatched).isWatched()) firstUnwatched++;
                    if (firstUnwatched < shown.size()) view.scrollToPosition(firstUnwatched);
                }, error -> {
                    view.hideLoading();
                    view.showContent(false);
                    view.showNetworkView();
                }));
    }

    /**
     * The search field is a one-time command: a rebuilt view gets it again while searching.
     */
    @Override
    public void attachView(EpisodesView view) {
        super.attachView(view);
        // Otherwise a view rebuilt while searching would lose the open search field.
        if (searching) getViewState().showSearchView();
    }

    /**
     * The search field opens, or closes and the whole list shows again.
     */
    public void onSearchClicked() {
        searching = !searching;
        if (searching) {
            getViewState().showSearchView();
        } else {
            getViewState().hideSearchView();
            // Closing clears the query, so the full list shows again.
            onSearchQuery("");
        }
    }

    /**
     * Episodes whose number or name holds the text.
     */
    public void onSearchQuery(String text) {
        // Both the query and the names are lowercased with Locale.ROOT, so matching doesn't depend
        // on the device locale.
        query = text.trim().toLowerCase(Locale.ROOT);
        showEpisodes();
    }

    private void showEpisodes() {
        List<Episode> found = new ArrayList<>();
        for (Episode episode : episodes) {
            // The number is matched as decimal text: "1" finds episodes 1, 10 and 21.
            if (query.isEmpty() || String.valueOf(episode.getId()).contains(query)
                    || (episode.getName() != null && episode.getName().toLowerCase(Locale.ROOT).contains(query))) {
                found.add(episode);
            }
        }
        shown = found;
        EpisodesView view = getViewState();
        view.showData(found);
        // The search-empty message shows only when there are episodes but none match.
        if (found.isEmpty() && !episodes.isEmpty()) view.showSearchEmpty();
        else EpisodesView.EpisodesViewDefaults.showEmptyEpisodesView(view, episodes.isEmpty(), false, 0b10, null);
    }

    public void onEpisodeClicked(int position) {
        // Positions index the shown (searched) list, not all the episodes.
        getViewState().onEpisodeSelected(shown.get(position).getId(), countWatched(), alternative);
    }

    public void onEpisodeLongClicked(int position) {
        getViewState().showEpisodeOptionsDialog(position);
    }

    /**
     * The options dialog's choice: the episode from the alternative source.
     */
    public void onAlternativeSelected(int position) {
        getViewState().onEpisodeSelected(shown.get(position).getId(), countWatched(), true);
    }

    /**
     * Marks the episode watched, or not; the first mark of the anime adds it to the user's list.
     */
    public void onWatchedToggled(int position) {
        final Episode episode = shown.get(position);
        // The new value is the opposite of the mark as shown when tapped.
        final boolean watched = !episode.isWatched();
        unsubscribeOnDestroy(repository.setWatched(animeId, episode.getId(), watched).subscribe(() -> {
            // From the current list: a tap before this save finished may have changed it.
            boolean firstMark = watched && countWatched() == 0;
            List<Episode> changed = new ArrayList<>(episodes);
            for (int i = 0; i < changed.size(); i++) {
                // The change goes into a copy, replacing every row with that id.
                if (changed.get(i).getId() == episode.getId()) changed.set(i, changed.get(i).withWatched(watched));
            }
            episodes = changed;
            showEpisodes();
            // By now the list holds the new mark, so the rate is created with a watched count of
            // 1.
            if (firstMark) createRate();
        }, error -> getViewState().showSystemMessage(resourceManager.getString(R.string.episodes_mark_error))));
    }

    private void createRate() {
        unsubscribeOnDestroy(repository.createRate(animeId, countWatched()).subscribe(
                rate -> getViewState().onRateCreated(rate.getId()),
                error -> getViewState().showSystemMessage(resourceManager.getString(R.string.episodes_rate_error))));
    }

    private int countWatched() {
        int watched = 0;
        for (Episode episode : episodes) {
            if (episode.isWatched()) watched++;
        }
        return watched;
    }
}
