/*
 * Loads an episode from the series repository, picks one translation and resolves its video
 * sources on the io scheduler. play then fills in the view and starts the source at the remembered
 * quality. episode, translation, sources, track and quality change only in play and
 * onTrackSelected. Next, previous and retry call load again, and finding a translation by author
 * needs translation to be set already.
 */
package com.daldator.shikimori.presentation.presenter.player;

import com.daldator.shikimori.R;
import com.daldator.shikimori.data.player.SeriesRepository;
import com.daldator.shikimori.data.player.TranslationResponse;
import com.daldator.shikimori.entities.video.model.VideoSource;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.player.embedded.EmbeddedPlayerView;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.common.ResourceManager;
import com.daldator.shikimori.utils.hosting.HostingResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

/**
 * Plays one translation of an episode, its tracks resolved from its host; the previous and next
 * episodes play in the same author's translation of the same type.
 */
public class EmbeddedPlayerPresenter extends BasePresenter<EmbeddedPlayerView> {
    private final long animeId;
    private final long translationId;
    private final boolean alternative;
    private final String title;
    private final SeriesRepository repository;
    private final HostingResolver hostingResolver;
    private final ResourceManager resourceManager;

    /**
     * Mutable state: episode changes only on a successful play, so a failed next or previous keeps
     * the current episode.
     */
    private int episode;
    /**
     * The wanted quality; it is replaced with the one actually played, so the next episode asks
     * for it first.
     */
    private String quality;
    /**
     * Null until the first successful play; onRetry uses that to choose between lookup by id and
     * lookup by author.
     */
    private TranslationResponse translation;
    private List<VideoSource> sources = Collections.emptyList();
    /**
     * An index into sources and into the resolutions list sent to the view.
     */
    private int track;

    public EmbeddedPlayerPresenter(long animeId, int episode, long translationId, boolean alternative, String title, String quality,
                                   SeriesRepository repository, HostingResolver hostingResolver, ResourceManager resourceManager) {
        this.animeId = animeId;
        this.episode = episode;
        this.translationId = translationId;
        this.alternative = alternative;
        this.title = title;
        this.quality = quality;
        this.repository = repository;
        this.hostingResolver = hostingResolver;
        this.resourceManager = resourceManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setTitle(title);
        load(episode, true);
    }

    /**
     * Finds the episode's translation (the given one at first, then the same author's) and its
     * tracks; the player stays where it is when there are none.
     */
    private void load(final int id, final boolean first) {
        final EmbeddedPlayerView view = getViewState();
        view.hideNetworkView();
        // The loading indicator is shown before the request and hidden in both the success and
        // error paths.
        view.onShowLoading();
        unsubscribeOnDestroy(repository.getEpisode(animeId, id, alternative).flatMap(response -> {
            TranslationResponse found = null;
            for (TranslationResponse candidate : response.getTranslations()) {
                // On the first load the match is by translationId. Later loads use isSameAuthor,
                // which also receives the current pick so it can replace it with a better one.
                if (first ? candidate.getId() == translationId : isSameAuthor(candidate, found)) found = candidate;
            }
            // A null pair means no translation matched, and the subscriber reports it for that
            // episode number.
            if (found == null) return Single.just(new Pair<TranslationResponse, List<VideoSource>>(null, null));
            final TranslationResponse chosen = found;
            // Only host resolution is moved to the io scheduler; the pair carries the chosen
            // translation along with its sources.
            return RxUtils.applyScheduler(hostingResolver.resolve(chosen), Schedulers.io())
                    .map(resolved -> new Pair<>(chosen, resolved));
        }).subscribe(loaded -> {
            view.onHideLoading();
            // Neither message calls play, so the episode, translation and playing video stay
            // unchanged.
            if (loaded.getFirst() == null) {
                view.showMessage(resourceManager.getString(R.string.player_no_translation, id), true);
            } else if (loaded.getSecond().isEmpty()) {
                view.showMessage(resourceManager.getString(R.string.player_no_tracks, id), true);
            } else {
                play(id, loaded.getFirst(), loaded.getSecond());
            }
        }, error -> {
            view.onHideLoading();
            // A failed first load hides the player behind the network view; a failed later load
            // only shows a message over the current video.
            if (first) {
                view.showContent(false);
                view.showNetworkView();
            } else {
                view.showMessage(resourceManager.getString(R.string.network_error), true);
            }
        }));
    }

    /**
     * The same author's translation of the same type, on the same host if it has one there.
     */
    private boolean isSameAuthor(TranslationResponse candidate, TranslationResponse found) {
        // The candidate must match the current translation's author and type.
        if (!candidate.getAuthor().equals(translation.getAuthor()) || candidate.getType() != translation.getType()) return false;
        // For example, with candidates A (other host), B (same host) and C (same host), A is
        // taken, B replaces it, and C does not. The result is the first match on the current host,
        // or else the first match.
        return found == null || (found.getPlayerType() != translation.getPlayerType() && candidate.getPlayerType() == translation.getPlayerType());
    }

    /**
     * load calls it only with a non-empty source list, so the get(track) calls below have an
     * element at index 0 or later.
     */
    private void play(int id, TranslationResponse found, List<VideoSource> resolved) {
        EmbeddedPlayerView view = getViewState();
        episode = id;
        translation = found;
        sources = resolved;
        List<String> resolutions = new ArrayList<>();
        for (VideoSource source : sources) resolutions.add(source.getQuality());
        // A missing quality gives indexOf -1, so track becomes 0. For example, with quality 720
        // and resolutions [360, 480], track is 0 and the message names 360.
        track = Math.max(resolutions.indexOf(quality), 0);
        if (!resolutions.contains(quality)) {
            EmbeddedPlayerView.EmbeddedPlayerViewDefaults.showMessage$default(view,
                    resourceManager.getString(R.string.player_quality_missing, quality, resolutions.get(track)), false, 2, null);
        }
        // After this, quality always names a resolution that exists.
        quality = resolutions.get(track);
        view.setResolutions(resolutions);
        view.selectTrack(track);
        view.setEpisodeSubtitle(episode);
        // Previous is enabled from episode 2 on; next is enabled while the episode is below the
        // translation's episode count.
        view.enablePrevButton(episode > 1);
        view.enableNextButton(episode < translation.getEpisodesSize());
        if (translation.getAdLink() != null) view.showAd(translation.getAdLink());
        view.showContent(true);
        VideoSource source = sources.get(track);
        view.playVideo(source, title, true, source.getHeaders(), false);
    }

    /**
     * Another quality of the same video, from where it was.
     */
    public void onTrackSelected(int index) {
        // Choosing the current index again does not restart the video.
        if (index == track) return;
        track = index;
        VideoSource source = sources.get(track);
        // The chosen quality is remembered, so later episodes prefer it.
        quality = source.getQuality();
        getViewState().playVideo(source, title, true, source.getHeaders(), true);
    }

    public void onNextClicked() {
        load(episode + 1, false);
    }

    public void onPreviousClicked() {
        load(episode - 1, false);
    }

    public void onRetry() {
        // Before any successful play, a retry repeats the lookup by id; after one, it uses the
        // same-author lookup for the current episode.
        load(episode, translation == null);
    }
}
