/*
 * Acts as the EpisodesView of a TranslationsPresenter. User actions on the toolbar, type tabs,
 * buttons, search field and rows go to the presenter, which calls the view methods here to fill
 * the list, open dialogs and show or hide views. Each dialog hands its choice back to the
 * presenter, or acts on it directly. Some fields keep a value for a later step: play reads the
 * tapped translation id and the background image, and download reads the folder picked in the
 * folder dialog.
 */
package com.daldator.shikimori.presentation.view.episodes2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.Background;
import com.daldator.shikimori.entity.series.domain.Episode;
import com.daldator.shikimori.entity.series.domain.TranslationType;
import com.daldator.shikimori.entity.series.presentation.EpisodeItem;
import com.daldator.shikimori.entity.series.presentation.EpisodeList;
import com.daldator.shikimori.entity.series.presentation.Torrent;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.series.translations.TranslationsPresenter;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.player.embedded.EmbeddedPlayerActivity;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.SystemServiceExtensionsKt;
import com.daldator.shikimori.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

/**
 * The translations of one episode: type tabs, the author button, the episode's name (a tap lists
 * the episodes) and the next episode; a row asks how to watch it (this app's player, or a
 * download into a chosen folder) and then which quality.
 */
public class TranslationsFragment extends BaseFragment implements EpisodesView {
    /**
     * Argument keys, written by newInstance and read back in providePresenter and play.
     */
    private static final String ANIME_ID = "anime_id";
    private static final String EPISODE = "episode";
    private static final String ALTERNATIVE = "alternative";
    private static final String TITLE = "title";
    /**
     * Request code for the storage permission; onRequestPermissionsResult ignores any other code.
     */
    private static final int STORAGE_REQUEST = 1;
    /**
     * Parallel to TYPE_VIEWS: the type at index i belongs to the radio button at the same index,
     * so index 2 pairs SUB_EN with typeSubEn. Both arrays must keep the same length and order.
     */
    private static final TranslationType[] TYPES = {TranslationType.VOICE_RU, TranslationType.SUB_RU,
            TranslationType.SUB_EN, TranslationType.RAW};
    private static final int[] TYPE_VIEWS = {R.id.typeVoiceRu, R.id.typeSubRu, R.id.typeSubEn, R.id.typeRaw};
    /**
     * Shown as the folder dialog's items; the picked entry becomes the public directory the
     * download is written to.
     */
    private static final String[] FOLDERS = {Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MOVIES};
    /**
     * Index of the download entry among the player dialog's two items; any other index means
     * watch.
     */
    private static final int PLAYER_DOWNLOAD = 1;

    /**
     * Set by the presenter binder, which is why it is not private.
     */
    TranslationsPresenter presenter;
    private TranslationsAdapter adapter;
    private RecyclerView list;
    private EditText searchView;
    private MenuItem sourceItem;
    /**
     * Id of the last tapped row, passed to the player later.
     */
    private long translationId;
    /**
     * Public directory picked in the folder dialog; it is null until a folder has been chosen.
     */
    private String folder;
    /**
     * Background image last given by setBackground, passed on to the player.
     */
    private String image;
    /**
     * True while setTranslationType checks a radio button itself.
     */
    private boolean showingType;

    /**
     * Packs the arguments that providePresenter and play read back.
     */
    public static TranslationsFragment newInstance(long animeId, int episode, boolean alternative, String title) {
        TranslationsFragment fragment = new TranslationsFragment();
        Bundle args = new Bundle();
        args.putLong(ANIME_ID, animeId);
        args.putInt(EPISODE, episode);
        args.putBoolean(ALTERNATIVE, alternative);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the presenter from the arguments and the app's shared services; the presenter binder
     * calls it.
     */
    public TranslationsPresenter providePresenter() {
        Bundle args = requireArguments();
        TranslationsPresenter translationsPresenter = new TranslationsPresenter(args.getLong(ANIME_ID), args.getInt(EPISODE),
                args.getBoolean(ALTERNATIVE), args.getString(TITLE), getApp().seriesRepository.get(),
                getApp().hostingResolver.get(), getApp().resourceManager.get());
        BasePresenterInjector.injectHelper(translationsPresenter, getApp().appHelper.get());
        return translationsPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_translations;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CommonExtensionsKt.setupNavigation(toolbar, R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        toolbar.getMenu().add(Menu.NONE, R.id.searchAction, Menu.NONE, R.string.translations_search)
                .setOnMenuItemClickListener(item -> {
                    // A tap on search while the field is open first hides and clears it, then
                    // tells the presenter.
                    if (searchView.getVisibility() == View.VISIBLE) {
                        ViewUtils.hide(searchView);
                        // The text is cleared after the field is hidden, so afterTextChanged sees
                        // it hidden and sends no empty query.
                        searchView.setText("");
                    }
                    presenter.onSearchClicked();
                    return true;
                });
        // Kept so changeSource can set its check mark.
        sourceItem = toolbar.getMenu().add(Menu.NONE, R.id.sourceAction, Menu.NONE, R.string.translations_alternative)
                .setCheckable(true)
                .setOnMenuItemClickListener(item -> {
                    presenter.onSourceClicked();
                    return true;
                });
        adapter = new TranslationsAdapter(id -> {
            // Stored before the presenter is told, so play has the id whatever the presenter shows
            // next.
            translationId = id;
            presenter.onTranslationClicked(id);
        });
        list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        ((RadioGroup) view.findViewById(R.id.typeGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            // Ignores the checks made by setTranslationType.
            if (showingType) return;
            // Finds the checked button's index and sends the type at that index; an id not in
            // TYPE_VIEWS sends nothing.
            for (int i = 0; i < TYPE_VIEWS.length; i++) {
                if (TYPE_VIEWS[i] == checkedId) presenter.onTypeSelected(TYPES[i]);
            }
        });
        view.findViewById(R.id.authorButton).setOnClickListener(v -> presenter.onAuthorClicked());
        view.findViewById(R.id.episodeNameView).setOnClickListener(v -> presenter.onEpisodeNameClicked());
        view.findViewById(R.id.nextEpisodeButton).setOnClickListener(v -> presenter.onNextEpisodeClicked());
        searchView = view.findViewById(R.id.searchView);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing into the visible field searches.
                if (searchView.getVisibility() == View.VISIBLE) presenter.onSearchQuery(s.toString());
            }
        });
    }

    @Override
    protected void onRetry() {
        presenter.onRetry();
    }

    @Override
    public void setBackground(Background background) {
        // Kept for play, which gives the player the same image.
        image = background.getImage();
        getApp().imageLoader.get().load(image, (ImageView) requireView().findViewById(R.id.backgroundView));
    }

    @Override
    public void setTranslationType(TranslationType type) {
        // Only the user's own choice goes back to the presenter.
        showingType = true;
        // A type not in TYPES checks no button and leaves the tabs as they were.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) ((RadioGroup) requireView().findViewById(R.id.typeGroup)).check(TYPE_VIEWS[i]);
        }
        showingType = false;
    }

    @Override
    public void showEpisodesDialog(EpisodeList episodes) {
        final List<Episode> items = episodes.getEpisodes();
        String[] names = new String[items.size()];
        // Stays -1 when the current episode is not in the list, which leaves no item checked.
        int current = -1;
        for (int i = 0; i < items.size(); i++) {
            Episode episode = items.get(i);
            names[i] = getString(episode.isWatched() ? R.string.translations_episode_watched : R.string.translations_episode,
                    episode.getId());
            if (episode.getId() == episodes.getCurrentEpisode()) current = i;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.translations_episodes)
                .setSingleChoiceItems(names, current, (dialog, which) -> {
                    // A single-choice list does not close itself on a tap, so the dialog is
                    // dismissed first.
                    dialog.dismiss();
                    presenter.onEpisodeChosen(items.get(which).getId());
                })
                .show();
    }

    @Override
    public void showDownloadDialog(final String episodeName, final List<Torrent> torrents) {
        String[] names = new String[torrents.size()];
        // Labels are the torrent names in list order, so the tapped index picks the matching
        // torrent.
        for (int i = 0; i < torrents.size(); i++) names[i] = torrents.get(i).getName();
        new AlertDialog.Builder(requireContext())
                .setTitle(episodeName)
                .setItems(names, (dialog, which) -> download(episodeName, torrents.get(which)))
                .show();
    }

    /**
     * Hands the file to the platform's download manager, into the chosen folder.
     */
    private void download(String episodeName, Torrent torrent) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(torrent.getUrl()));
        // Each of the torrent's headers is added to the request, so the server receives them on
        // the download as well.
        for (Map.Entry<String, String> header : torrent.getHeaders().entrySet()) {
            request.addRequestHeader(header.getKey(), header.getValue());
        }
        request.setTitle(episodeName);
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved in the chosen folder as the episode name, a space, the torrent name and .mp4. For
        // example, "Episode 3" and "720p" give "Episode 3 720p.mp4". A folder must have been
        // picked first.
        request.setDestinationInExternalPublicDir(folder, episodeName + " " + torrent.getName() + ".mp4");
        // The download runs in the system service, outside this screen's lifecycle.
        SystemServiceExtensionsKt.downloadManager(requireContext()).enqueue(request);
        Toast.makeText(requireContext(), R.string.translations_download_started, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(List<EpisodeItem> data) {
        adapter.setItems(data);
    }

    @Override
    public void showEmptyAuthorsView(boolean viewState, boolean notShowMessage) {
        // True shows the empty message for translations; false hides the empty view.
        if (viewState) {
            setEmptyText(R.string.translations_empty);
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void showEmptySearchView() {
        // The same empty view, with the text for a search that found nothing.
        setEmptyText(R.string.translations_search_empty);
        showEmptyView();
    }

    @Override
    public void hideEpisodeName() {
        ViewUtils.hide(requireView().findViewById(R.id.episodeNameView));
    }

    @Override
    public void setEpisodeName(int episode) {
        TextView name = requireView().findViewById(R.id.episodeNameView);
        // Shows the episode number as the name and makes the view visible again after
        // hideEpisodeName.
        name.setText(getString(R.string.translations_episode, episode));
        ViewUtils.show(name);
    }

    @Override
    public void searchRetry() {
        // Retrying a search only reopens the field; the text typed so far stays.
        search();
    }

    @Override
    public void search() {
        ViewUtils.show(searchView);
        searchView.requestFocus();
    }

    @Override
    public void showPlayerDialog() {
        // Order matters here: index 1 is PLAYER_DOWNLOAD.
        String[] players = {getString(R.string.translations_player_embedded), getString(R.string.translations_download)};
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.translations_player)
                .setItems(players, (dialog, which) -> {
                    if (which == PLAYER_DOWNLOAD) presenter.onDownloadSelected();
                    else presenter.onWatchSelected();
                })
                .show();
    }

    @Override
    public void showTracksNotFoundError() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.translations_tracks_not_found)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void checkPermissions() {
        // From Android 10 DownloadManager writes to the public folders without the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The permission is already granted or not needed, so the presenter goes on without
            // asking.
            presenter.onPermissionsGranted();
        } else {
            // The answer comes back in onRequestPermissionsResult with STORAGE_REQUEST.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != STORAGE_REQUEST) return;
        // An empty result, as when the request is interrupted, counts as denied and shows a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) presenter.onPermissionsGranted();
        else Toast.makeText(requireContext(), R.string.translations_permission_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFolderChooserDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.translations_folder)
                .setItems(FOLDERS, (dialog, which) -> {
                    // The folder is stored before the presenter is told, so a download started
                    // afterwards finds it.
                    folder = FOLDERS[which];
                    presenter.onFolderChosen();
                })
                .show();
    }

    @Override
    public void showQualityChooser(final List<Pair<String, String>> qualityList) {
        String[] qualities = new String[qualityList.size()];
        // Only the first part of each pair is shown, and it is what play passes to the player.
        for (int i = 0; i < qualityList.size(); i++) qualities[i] = qualityList.get(i).getFirst();
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.translations_quality)
                .setItems(qualities, (dialog, which) -> play(qualityList.get(which)))
                .show();
    }

    /**
     * Plays the chosen quality in this app's player, which resolves the video again itself.
     */
    private void play(Pair<String, String> quality) {
        Bundle args = requireArguments();
        // The anime id and title come from the arguments, while the episode and source are read
        // from the presenter at the moment of playing.
        startActivity(EmbeddedPlayerActivity.newIntent(requireContext(), args.getLong(ANIME_ID), presenter.getEpisode(),
                translationId, presenter.isAlternative(), args.getString(TITLE), quality.getFirst(), image));
    }

    @Override
    public void showNextEpisode(boolean visible) {
        View next = requireView().findViewById(R.id.nextEpisodeButton);
        if (visible) ViewUtils.show(next);
        else ViewUtils.hide(next);
    }

    @Override
    public void showAuthorDialog(String author) {
        final List<String> authors = new ArrayList<>();
        // Builds the distinct authors of the rows now shown, in first-seen order; rows by A, B and
        // A give [A, B].
        for (EpisodeItem item : adapter.getItems()) {
            if (!authors.contains(item.getAuthor())) authors.add(item.getAuthor());
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.translations_author)
                .setSingleChoiceItems(authors.toArray(new String[0]), authors.indexOf(author), (dialog, which) -> {
                    dialog.dismiss();
                    presenter.onAuthorSelected(authors.get(which));
                })
                .show();
    }

    @Override
    public void scrollToPosition(int position) {
        list.scrollToPosition(position);
    }

    @Override
    public void showEpisodeLoading(boolean visible) {
        View progress = requireView().findViewById(R.id.episodeProgress);
        if (visible) ViewUtils.show(progress);
        else ViewUtils.hide(progress);
    }

    @Override
    public void changeSource(boolean newSource) {
        // Keeps the menu check mark and the label in step with the source.
        sourceItem.setChecked(newSource);
        TextView label = requireView().findViewById(R.id.alternativeLabel);
        if (newSource) ViewUtils.show(label);
        else ViewUtils.hide(label);
    }

    @Override
    public void showFab(boolean visible) {
        // The author button is the view the presenter shows or hides as the fab.
        View fab = requireView().findViewById(R.id.authorButton);
        if (visible) ViewUtils.show(fab);
        else ViewUtils.hide(fab);
    }
}
