/*
 * Shows one user's history through HistoryPresenter and passes its data to a HistoryAdapter of
 * date headers and rows. The user id and an optional title travel in the arguments, and
 * createPresenter hands them to a presenter taken from the app's provider. Scrolling asks for the
 * next page, a retry reloads the first page, and tapping an anime row opens that anime's screen.
 */
package com.daldator.shikimori.presentation.view.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.presentation.history.HistoryPresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.common.recycler.PageScrollListener;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;

import java.util.List;

import kotlin.Unit;

/**
 * A user's history, paged, under date headers; an anime row opens that anime. Titled with the
 * given title, or "History" without one.
 */
public class HistoryScreen extends BaseFragment implements HistoryView {
    /**
     * Argument keys, written by newInstance and read back in createPresenter.
     */
    private static final String USER_ID = "userId";
    private static final String TITLE = "title";

    HistoryPresenter presenter;
    ImageLoader imageLoader;
    private HistoryAdapter adapter;

    public static HistoryScreen newInstance(long userId, String title) {
        HistoryScreen screen = new HistoryScreen();
        Bundle args = new Bundle();
        args.putLong(USER_ID, userId);
        args.putString(TITLE, title);
        screen.setArguments(args);
        return screen;
    }

    /**
     * The target id is always set. A null title leaves the presenter's title untouched instead of
     * overwriting it.
     */
    public HistoryPresenter createPresenter() {
        HistoryPresenter historyPresenter = getApp().historyPresenter.get();
        historyPresenter.setTargetId(requireArguments().getLong(USER_ID));
        String title = requireArguments().getString(TITLE);
        if (title != null) historyPresenter.setTitle(title);
        return historyPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.history_title));
        setEmptyText(R.string.history_empty);
        CommonExtensionsKt.setupNavigation(view.findViewById(R.id.toolbar), R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        adapter = new HistoryAdapter(imageLoader, item -> {
            // Rows whose target is not an anime do nothing when tapped.
            if (item.getTargetType() == ItemType.ANIME) open(AnimeFragment.newInstance(item.getTargetId()));
        });
        RecyclerView list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The listener only signals that the user scrolled; which page comes next, and whether
        // there is one, is decided by the presenter.
        list.addOnScrollListener(new PageScrollListener(() -> presenter.loadNextPage()));
    }

    @Override
    protected void onRetry() {
        presenter.loadFirstPage();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showData(List<?> data) {
        // The unchecked cast is fine for the adapter, because its delegates pick each element by
        // runtime type (String header or HistoryItem row).
        adapter.setItems((List<Object>) data);
    }
}
