/*
 * Shows the signed-in user's rate list as a paged RecyclerView and lets the user switch the status
 * being listed. The presenter is built from the list use case and the session's user id and keeps
 * the current status as an index. The fragment sends it scroll-driven page requests, retries and
 * status choices, and gets rows back through showData. The status label and the choice dialog both
 * take their names from RateStatus in declaration order, so the presenter's index points at the
 * same entry in each.
 */
package com.daldator.shikimori.presentation.view.rates;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.rates.domain.RateStatus;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.rates.RatesPresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.common.recycler.PageScrollListener;
import com.daldator.shikimori.presentation.view.history.HistoryView;
import com.daldator.shikimori.presentation.view.main2.MainFragment;

import java.util.List;

import kotlin.Unit;

/**
 * The root of the rates tab: the signed-in user's anime with the chosen status, a row opening the
 * title. Reselecting the tab here opens the status choice.
 */
public class RatesFragment extends BaseFragment implements HistoryView, MainFragment.RootAction {
    RatesPresenter presenter;
    private RatesDiffAdapter adapter;

    public static RatesFragment newInstance() {
        return new RatesFragment();
    }

    public RatesPresenter providePresenter() {
        // The user id is read from the session once, when the presenter is created.
        RatesPresenter ratesPresenter = new RatesPresenter(getApp().listUseCase.get(), getApp().session.getUserId());
        BasePresenterInjector.injectHelper(ratesPresenter, getApp().appHelper.get());
        return ratesPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rates;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.tab_rates));
        // The list is of anime (ListType.ANIME), so a row opens the anime screen.
        adapter = new RatesDiffAdapter(getApp().imageLoader.get(), (type, id) -> {
            open(AnimeFragment.newInstance(id));
            return Unit.INSTANCE;
        }, id -> Unit.INSTANCE);
        RecyclerView list = view.findViewById(R.id.content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Scrolling the list hands control to presenter.loadNextPage through PageScrollListener.
        list.addOnScrollListener(new PageScrollListener(() -> presenter.loadNextPage()));
        view.findViewById(R.id.statusView).setOnClickListener(v -> chooseStatus());
        showStatus();
    }

    private void showStatus() {
        // getStatus is used as an index into the names, so it has to stay between 0 and the number
        // of RateStatus values minus one.
        String status = statusNames()[presenter.getStatus()];
        ((TextView) requireView().findViewById(R.id.statusView)).setText(getString(R.string.rates_status, status));
    }

    /**
     * The statuses' names, in the order the list endpoint numbers them.
     */
    private String[] statusNames() {
        RateStatus[] statuses = RateStatus.values();
        String[] names = new String[statuses.length];
        for (int i = 0; i < statuses.length; i++) names[i] = getString(statuses[i].nameId);
        return names;
    }

    private void chooseStatus() {
        new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(statusNames(), presenter.getStatus(), (dialog, which) -> {
                    dialog.dismiss();
                    presenter.onStatusSelected(which);
                    showStatus();
                })
                .show();
    }

    @Override
    public void onRootAction() {
        chooseStatus();
    }

    @Override
    protected void onRetry() {
        // A retry starts again from the first page with the current status.
        presenter.loadFirstPage();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showData(List<?> data) {
        // The presenter's list is handed over unchanged; the cast only changes its static type.
        adapter.setItems((List<Object>) data);
    }
}
