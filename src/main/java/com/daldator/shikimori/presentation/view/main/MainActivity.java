/*
 * Hosts the five bottom tabs, each one a MainFragment added with its tab key as the fragment tag.
 * Tapping another tab shows that tab's host, creating it on first use, and hides the others.
 * Tapping the current tab goes to RootPresenter, which calls back through the MainView methods to
 * clear that tab's stack or run its root action. The selected tab survives recreation through the
 * saved state, and a back press goes to the current tab's own stack first.
 */
package com.daldator.shikimori.presentation.view.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daldator.shikimori.App;
import com.daldator.shikimori.R;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.base.activity.BaseActivity;
import com.daldator.shikimori.presentation.view.main2.MainFragment;

/**
 * The app's start: the bottom tabs, each holding its own back stack in a {@link MainFragment}.
 */
public class MainActivity extends BaseActivity implements MainView {
    /**
     * TABS and TAB_VIEWS are parallel arrays: index i pairs a tab key with its button, so both
     * must keep the same order and length.
     */
    private static final String[] TABS = {RootPresenter.MAIN, RootPresenter.CALENDAR, RootPresenter.SEARCH,
            RootPresenter.RATES, RootPresenter.MORE};
    private static final int[] TAB_VIEWS = {R.id.tabMain, R.id.tabCalendar, R.id.tabSearch, R.id.tabRates, R.id.tabMore};
    private static final String CURRENT_TAB = "current_tab";

    RootPresenter presenter;
    private String currentTab;

    public RootPresenter providePresenter() {
        RootPresenter rootPresenter = new RootPresenter();
        BasePresenterInjector.injectHelper(rootPresenter, ((App) getApplication()).appHelper.get());
        return rootPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            final String tab = TABS[i];
            // Each listener captures its own tab key and compares it with currentTab when clicked,
            // which separates a reselect from a switch.
            findViewById(TAB_VIEWS[i]).setOnClickListener(v -> {
                if (tab.equals(currentTab)) presenter.onTabReselected(tab);
                else selectTab(tab);
            });
        }
        // After recreation, the fragment manager has already restored the hosts under their tags,
        // so selectTab only shows and hides them and does not add duplicates.
        selectTab(savedInstanceState == null ? RootPresenter.MAIN : savedInstanceState.getString(CURRENT_TAB));
    }

    /**
     * Shows the tab's host, made on first use, and hides the others.
     */
    public void selectTab(String tab) {
        // currentTab is set before the transaction, so back presses and reselects already refer to
        // the new tab.
        currentTab = tab;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            Fragment host = fragmentManager.findFragmentByTag(TABS[i]);
            boolean selected = TABS[i].equals(tab);
            findViewById(TAB_VIEWS[i]).setSelected(selected);
            // The tab key doubles as the fragment tag, which is how getTab and later selections
            // find this host.
            if (selected && host == null) transaction.add(R.id.tabsContainer, MainFragment.newInstance(tab), tab);
            else if (selected) transaction.show(host);
            else if (host != null) transaction.hide(host);
        }
        // commitNow applies the change at once, so getTab finds a newly added host right after
        // this call.
        transaction.commitNow();
    }

    public MainFragment getTab(String tab) {
        return (MainFragment) getSupportFragmentManager().findFragmentByTag(tab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CURRENT_TAB, currentTab);
    }

    @Override
    public void onBackPressed() {
        MainFragment host = getTab(currentTab);
        // The inherited back handling runs only when there is no host for the current tab or its
        // host has nothing left to pop.
        if (host == null || !host.back()) super.onBackPressed();
    }

    @Override
    public void clearMainBackStack() {
        getTab(RootPresenter.MAIN).clearBackStack();
    }

    @Override
    public void clearCalendarBackStack() {
        getTab(RootPresenter.CALENDAR).clearBackStack();
    }

    @Override
    public void searchActionOrClearSearchBackStack() {
        MainFragment host = getTab(RootPresenter.SEARCH);
        // Reselecting Search first clears whatever is stacked above the root screen; only when
        // nothing was stacked does the root screen's action run.
        if (!host.clearBackStack()) host.runRootAction();
    }

    @Override
    public void rateActionOrClearBackStack() {
        MainFragment host = getTab(RootPresenter.RATES);
        if (!host.clearBackStack()) host.runRootAction();
    }

    @Override
    public void clearMoreBackStack() {
        getTab(RootPresenter.MORE).clearBackStack();
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    // The host has no loading, empty or network state of its own: its screens show theirs.
    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onShowLightLoading() {
    }

    @Override
    public void onHideLightLoading() {
    }

    @Override
    public void showContent(boolean show) {
        // Content visibility is the only state applied here, and it affects the tab container
        // only.
        findViewById(R.id.tabsContainer).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public void showNetworkView() {
    }

    @Override
    public void hideNetworkView() {
    }
}
