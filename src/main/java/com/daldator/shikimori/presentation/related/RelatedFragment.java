/*
 * Shows the titles related to one anime, whose id travels in the fragment arguments. onCreate
 * builds a RelatedPresenter through RelatedPresenterFactory from suppliers, with this fragment as
 * the view. onViewCreated sets up the toolbar and list, and the first time it starts a load from
 * the use case's read. The presenter answers through showRelated, and the rows are kept in items
 * so that a later view of the same fragment shows them again without loading.
 */
package com.daldator.shikimori.presentation.related;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.App;
import com.daldator.shikimori.R;
import com.daldator.shikimori.domain.preferences.Preferences;
import com.daldator.shikimori.domain.theme.ThemeHelper;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.related.RelatedListItem;
import com.daldator.shikimori.presentation.presenter.common.view.RelatedView;
import com.daldator.shikimori.presentation.related.mapping.RelatedItemMapperImpl;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The anime and manga related to one anime, each with the user's status of it. An anime row
 * opens that anime; manga has no screen of its own in this app, so its rows only show it.
 */
public class RelatedFragment extends BaseFragment implements RelatedView {
    private static final String ANIME_ID = "anime_id";

    private RelatedPresenter presenter;
    private RelatedAdapter adapter;
    // The rows, loaded once; a view made again (back from an opened anime) shows them again.
    private List<RelatedListItem> items;

    public static RelatedFragment newInstance(long animeId) {
        RelatedFragment fragment = new RelatedFragment();
        Bundle args = new Bundle();
        args.putLong(ANIME_ID, animeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final App app = getApp();
        // Each part is passed as a supplier. The mapper's supplier calls requireContext, so the
        // fragment must be attached when the factory calls it. The view supplier hands back this
        // fragment.
        presenter = RelatedPresenterFactory.newInstance(() -> new Preferences(app), ThemeHelper::new, app.historyInteractor,
                () -> new RelatedItemMapperImpl(requireContext(), app.dataCache.get()), app.dataCache, () -> this,
                app.appHelper::get);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_related;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.related_title));
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CommonExtensionsKt.setupNavigation(toolbar, R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        // A new adapter is made for every view. A tapped row opens an AnimeFragment only when its
        // type is ANIME; tapping any other row does nothing.
        adapter = new RelatedAdapter(getApp().imageLoader.get(), item -> {
            if (item.getType() == ItemType.ANIME) open(AnimeFragment.newInstance(item.getId()));
        }, null);
        RecyclerView list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // An empty result never reaches showRelated, so items stays null and a view made again
        // loads again.
        if (items == null) loadRelated();
        else adapter.setItems(new ArrayList<Object>(items));
    }

    private void loadRelated() {
        // The anime id comes from the arguments that newInstance wrote. The use case gives the
        // read, and the presenter subscribes to it.
        presenter.loadRelated(getApp().userRatesUseCase.get().getAnimeRelated(requireArguments().getLong(ANIME_ID)));
    }

    @Override
    protected void onRetry() {
        loadRelated();
    }

    @Override
    public void showRelated(List<RelatedListItem> items) {
        this.items = items;
        // Rows can arrive while there is no view. They are then only kept, and the next
        // onViewCreated puts them in its new adapter.
        if (getView() != null) adapter.setItems(new ArrayList<Object>(items));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
