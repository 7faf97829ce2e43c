/*
 * Shows an anime's episodes and turns user actions into presenter calls. The toolbar's search
 * item, row taps, long presses and watched boxes go to EpisodesPresenter by position, and typed
 * text goes there as a search query while the search field is shown. The presenter answers through
 * the EpisodesView methods, which update the adapter, the search field, the empty view, toasts and
 * an options dialog. It opens TranslationsFragment when an episode is chosen. The anime id and
 * title from newInstance are read both when the presenter is built and when translations are
 * opened.
 */
package com.daldator.shikimori.presentation.view.episodes;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.series.domain.Episode;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.series.episodes.EpisodesPresenter;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.episodes2.TranslationsFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.SystemServiceExtensionsKt;
import com.daldator.shikimori.utils.ViewUtils;

import java.util.List;

import kotlin.Unit;

/**
 * An anime's episodes: a tap opens its translations, the box marks it watched, a long press
 * offers the options; the toolbar's search narrows the list.
 */
public class EpisodesFragment extends BaseFragment implements EpisodesView {
    private static final String ANIME_ID = "anime_id";
    private static final String TITLE = "title";

    EpisodesPresenter presenter;
    private EpisodesAdapter adapter;
    private RecyclerView list;
    private EditText searchView;

    public static EpisodesFragment newInstance(long animeId, String title) {
        EpisodesFragment fragment = new EpisodesFragment();
        Bundle args = new Bundle();
        args.putLong(ANIME_ID, animeId);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * requireArguments throws unless the fragment was made through newInstance.
     */
    public EpisodesPresenter createPresenter() {
        EpisodesPresenter episodesPresenter = new EpisodesPresenter(requireArguments().getLong(ANIME_ID),
                requireArguments().getString(TITLE), getApp().seriesRepository.get(), getApp().resourceManager.get());
        BasePresenterInjector.injectHelper(episodesPresenter, getApp().appHelper.get());
        return episodesPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_episodes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CommonExtensionsKt.setupNavigation(toolbar, R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        // The search item is added in code, once for each view that is created.
        toolbar.getMenu().add(Menu.NONE, R.id.searchAction, Menu.NONE, R.string.episodes_search)
                .setOnMenuItemClickListener(item -> {
                    presenter.onSearchClicked();
                    return true;
                });
        // Every adapter callback passes the row position on unchanged.
        adapter = new EpisodesAdapter(new EpisodesAdapter.OnEpisodeClick() {
            @Override
            public void onClick(int position) {
                presenter.onEpisodeClicked(position);
            }

            @Override
            public void onLongClick(int position) {
                presenter.onEpisodeLongClicked(position);
            }

            @Override
            public void onWatchedClick(int position) {
                presenter.onWatchedToggled(position);
            }
        });
        list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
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
                // Only text typed while the field is VISIBLE becomes a query.
                if (searchView.getVisibility() == View.VISIBLE) presenter.onSearchQuery(s.toString());
            }
        });
    }

    @Override
    protected void onRetry() {
        // A retry reloads the whole episode list.
        presenter.loadEpisodes();
    }

    @Override
    public void showData(List<Episode> episodes) {
        adapter.setItems(episodes);
    }

    @Override
    public void showSearchView() {
        ViewUtils.show(searchView);
        // Focus comes first because showSoftInput works on the focused view.
        searchView.requestFocus();
        SystemServiceExtensionsKt.inputMethodManager(requireContext()).showSoftInput(searchView, 0);
    }

    @Override
    public void hideSearchView() {
        SystemServiceExtensionsKt.inputMethodManager(requireContext()).hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        ViewUtils.hide(searchView);
        // The text is cleared after ViewUtils.hide. Since the watcher forwards text only while the
        // field is VISIBLE, this order decides whether the emptied text goes to onSearchQuery.
        searchView.setText("");
    }

    @Override
    public void showSearchEmpty() {
        // Shows the empty view with the search-empty text.
        showEmptyEpisodesView(false, true);
    }

    @Override
    public void showEmptyEpisodesView(boolean listEmpty, boolean searchEmpty) {
        // listEmpty wins when both are set: (true, true) shows episodes_empty, and (false, false)
        // hides the empty view.
        if (listEmpty || searchEmpty) {
            setEmptyText(listEmpty ? R.string.episodes_empty : R.string.episodes_search_empty);
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void showSystemMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void scrollToPosition(int position) {
        list.scrollToPosition(position);
    }

    @Override
    public void showEpisodeOptionsDialog(final int episodePosition) {
        // The position indexes the adapter's current items, so it must be within what is shown
        // now, or get throws IndexOutOfBoundsException.
        Episode episode = adapter.getItems().get(episodePosition);
        String[] options = {
                getString(episode.isWatched() ? R.string.episodes_mark_unwatched : R.string.episodes_mark_watched),
                getString(R.string.episodes_open_alternative)};
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.episodes_number, episode.getId()))
                .setItems(options, (dialog, which) -> {
                    // Index 0 is the watched option, whose label reflects the current state, so
                    // choosing it toggles the mark. Index 1 is the open-alternative option.
                    if (which == 0) presenter.onWatchedToggled(episodePosition);
                    else presenter.onAlternativeSelected(episodePosition);
                })
                .show();
    }

    @Override
    public void onEpisodeSelected(long id, int watchedEpisodes, boolean alternative) {
        // The episode id is narrowed to int for TranslationsFragment. The anime id and title come
        // from this fragment's own arguments.
        open(TranslationsFragment.newInstance(requireArguments().getLong(ANIME_ID), (int) id, alternative,
                requireArguments().getString(TITLE)));
    }

    @Override
    public void onRateCreated(long trackId) {
        Toast.makeText(requireContext(), R.string.episodes_rate_created, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlternativeLabel(boolean show) {
        // getView() is checked so that a call with no view does not throw here; the null label is
        // then passed to ViewUtils as it is.
        TextView label = getView() == null ? null : getView().findViewById(R.id.alternativeLabel);
        if (show) ViewUtils.show(label);
        else ViewUtils.hide(label);
    }
}
