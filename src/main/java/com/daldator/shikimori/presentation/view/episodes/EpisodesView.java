/*
 * Declares what the episodes screen can be told to do beyond BaseView, plus a static helper that
 * supplies the default for an omitted searchEmpty argument before calling showEmptyEpisodesView.
 */
package com.daldator.shikimori.presentation.view.episodes;

import com.daldator.shikimori.entity.series.domain.Episode;
import com.daldator.shikimori.presentation.view.base.fragment.BaseView;

import java.util.List;

public interface EpisodesView extends BaseView {

    void showData(List<Episode> episodes);
    void showSearchView();
    void hideSearchView();
    void showSearchEmpty();

    void showEmptyEpisodesView(boolean listEmpty, boolean searchEmpty);
    void showSystemMessage(String message);

    void scrollToPosition(int position);
    void showEpisodeOptionsDialog(int episodePosition);

    void onEpisodeSelected(long id, int watchedEpisodes, boolean alternative);
    void onRateCreated(long trackId);

    void showAlternativeLabel(boolean show);

    final class EpisodesViewDefaults {

        // Bit 1 of the mask marks searchEmpty as omitted, so it falls back to false.
        public static void showEmptyEpisodesView(EpisodesView episodesView, boolean listEmpty, boolean searchEmpty, int $mask, Object defaultsDummy) {
            // A non-null defaultsDummy is rejected with UnsupportedOperationException before any
            // argument is read.
            if (defaultsDummy != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showEmptyEpisodesView");
            // Example: mask 0b10 with searchEmpty true calls showEmptyEpisodesView(listEmpty,
            // false), while mask 0b01 leaves searchEmpty as passed, since only bit 1 is tested.
            if (($mask & 0b10) != 0x0)
                searchEmpty = false;
            episodesView.showEmptyEpisodesView(listEmpty, searchEmpty);
        }

    }
}
