package com.daldator.shikimori.presentation.view.episodes2;

import com.daldator.shikimori.entity.common.domain.Background;
import com.daldator.shikimori.entity.series.domain.TranslationType;
import com.daldator.shikimori.entity.series.presentation.EpisodeItem;
import com.daldator.shikimori.entity.series.presentation.EpisodeList;
import com.daldator.shikimori.entity.series.presentation.Torrent;
import com.daldator.shikimori.presentation.view.base.fragment.BaseView;

import java.util.List;

import kotlin.Pair;

/**
 * The translations of one episode: by type and author, the ways to watch or download one, and
 * the moves to other episodes.
 */
public interface EpisodesView extends BaseView {
    /**
     * Loads the screen's background image from the given one.
     */
    void setBackground(Background background);

    void setTranslationType(TranslationType type);

    /**
     * Lists the episodes with the current one checked; choosing one hands its id to the presenter.
     */
    void showEpisodesDialog(EpisodeList episodes);

    /**
     * One choice per torrent; choosing one downloads it under the episode's name.
     */
    void showDownloadDialog(String episodeName, List<Torrent> torrents);

    /**
     * The videos of the episode in the chosen type.
     */
    void showData(List<EpisodeItem> data);

    /**
     * Shows or hides the note that the type has no translations; the message is left out when
     * notShowMessage.
     */
    void showEmptyAuthorsView(boolean viewState, boolean notShowMessage);

    void showEmptySearchView();

    void hideEpisodeName();

    /**
     * Opens the search field again and searches its text once more.
     */
    void searchRetry();

    /**
     * Opens the search field.
     */
    void search();

    void showPlayerDialog();

    void showTracksNotFoundError();

    /**
     * Calls onPermissionsGranted once storage may be written, straight away when it already may.
     */
    void checkPermissions();

    void showFolderChooserDialog();

    /**
     * Qualities with their addresses.
     */
    void showQualityChooser(List<Pair<String, String>> qualityList);

    void showNextEpisode(boolean visible);

    /**
     * Lets the user choose among the authors shown, the given one chosen now.
     */
    void showAuthorDialog(String author);

    /**
     * Sets the episode's number as its name and shows the name again if it was hidden.
     */
    void setEpisodeName(int episode);

    /**
     * A position in the list last given to showData.
     */
    void scrollToPosition(int position);

    void showEpisodeLoading(boolean visible);

    /**
     * Whether the videos come from the alternative source.
     */
    void changeSource(boolean newSource);

    /**
     * The button that chooses the author.
     */
    void showFab(boolean visible);
}
