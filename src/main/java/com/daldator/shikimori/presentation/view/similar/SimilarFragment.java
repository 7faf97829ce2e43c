/*
 * Shows the similar-anime list of the anime whose id is in the arguments, with a back arrow in the
 * toolbar. The presenter pushes rows through showData and opens the status dialog through
 * showStatusDialog. A row tap opens that anime's screen, while status taps and the dialog's choice
 * go back to the presenter. onViewCreated must run before showData, since it creates the adapter.
 */
package com.daldator.shikimori.presentation.view.similar;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.App;
import com.daldator.shikimori.R;
import com.daldator.shikimori.domain.preferences.Preferences;
import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.similar.SimilarPresenter;
import com.daldator.shikimori.presentation.related.RelatedAdapter;
import com.daldator.shikimori.presentation.related.mapping.RelatedItemMapperImpl;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.anime.StatusDialog;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;

import java.util.List;

import kotlin.Unit;

/**
 * The anime similar to one anime; a row opens that anime, its status opens the status dialog.
 */
public class SimilarFragment extends BaseFragment implements SimilarView {
    /**
     * Bundle key under which newInstance stores the anime id and getPresenter reads it back.
     */
    private static final String ANIME_ID = "anime_id";

    SimilarPresenter presenter;
    ImageLoader imageLoader;
    private RelatedAdapter adapter;

    /**
     * Create the fragment through this factory: getPresenter calls requireArguments, which throws
     * when no arguments were set.
     */
    public static SimilarFragment newInstance(long animeId) {
        SimilarFragment fragment = new SimilarFragment();
        Bundle args = new Bundle();
        args.putLong(ANIME_ID, animeId);
        fragment.setArguments(args);
        return fragment;
    }

    public SimilarPresenter getPresenter() {
        App app = getApp();
        // Each call builds a new presenter from the app's shared providers; the helper is injected
        // before it is returned.
        SimilarPresenter similarPresenter = new SimilarPresenter(requireArguments().getLong(ANIME_ID), app.userRatesRepository.get(),
                app.saveUseCase.get(), new RelatedItemMapperImpl(requireContext(), app.dataCache.get()), new Preferences(app),
                app.resourceManager.get());
        BasePresenterInjector.injectHelper(similarPresenter, app.appHelper.get());
        return similarPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_related;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.similar_title));
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The Kotlin callback must return Unit, hence Unit.INSTANCE after handling back.
        CommonExtensionsKt.setupNavigation(toolbar, R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        // Row taps are handled here by opening the anime screen; status taps are passed to the
        // presenter.
        adapter = new RelatedAdapter(imageLoader, item -> open(AnimeFragment.newInstance(item.getId())),
                item -> presenter.onStatusClicked(item));
        RecyclerView list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void onRetry() {
        presenter.loadSimilar();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showData(List<?> items) {
        // Unchecked cast: the list is handed over as is, so it must hold only items the adapter's
        // delegates can draw.
        adapter.setItems((List<Object>) items);
    }

    @Override
    public void showStatusDialog(long statusId, String statusTitle, LocalizedName targetType, boolean dismissable) {
        StatusDialog.show(requireContext(), statusId, statusTitle, targetType, dismissable, presenter::onStatusSelected);
    }
}
