package com.daldator.shikimori.presentation.view.main2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daldator.shikimori.R;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.main.MainPresenter;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.collection.CollectionFragment;
import com.daldator.shikimori.presentation.view.favorites.ProfileFragment;
import com.daldator.shikimori.presentation.view.rates.RatesFragment;
import com.daldator.shikimori.presentation.view.search.SearchFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * One tab: its root screen and the screens opened on top of it, as a child back stack. Its
 * injector fills the fields of those screens.
 */
public class MainFragment extends BaseFragment implements MainView, HasAndroidInjector {
    private static final String TAB = "tab";

    /**
     * Both fields are filled by MainViewInjector in onAttach.
     */
    MainPresenter presenter;
    DispatchingAndroidInjector<Fragment> injector;

    public static MainFragment newInstance(String tab) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    public MainPresenter getPresenter() {
        MainPresenter mainPresenter = new MainPresenter();
        BasePresenterInjector.injectHelper(mainPresenter, getApp().appHelper.get());
        return mainPresenter;
    }

    public String getTab() {
        return requireArguments().getString(TAB);
    }

    @Override
    public void onAttach(Context context) {
        // Fields are injected before super.onAttach, so they are set before the base class's
        // attach step runs.
        MainViewInjector.inject(this, getApp().fragmentInjector);
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only when the container is empty: after a restore it already holds the restored stack,
        // which a new root would replace.
        if (getChildFragmentManager().findFragmentById(R.id.tabContainer) == null) {
            // The root is not on the back stack, so back never pops it and returns false at the
            // root.
            getChildFragmentManager().beginTransaction().replace(R.id.tabContainer, createRoot(getTab())).commitNow();
        }
    }

    private static Fragment createRoot(String tab) {
        switch (tab) {
            case RootPresenter.MAIN:
                return CollectionFragment.newInstance(CollectionFragment.ANIME);
            case RootPresenter.CALENDAR:
                return CollectionFragment.newInstance(CollectionFragment.CALENDAR);
            case RootPresenter.SEARCH:
                return SearchFragment.newInstance(null, false);
            case RootPresenter.RATES:
                return RatesFragment.newInstance();
            case RootPresenter.MORE:
                return ProfileFragment.newInstance();
            default:
                // Only the five tab names from RootPresenter are valid; any other name throws.
                throw new IllegalArgumentException("No tab " + tab);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return (AndroidInjector) injector;
    }

    public Fragment getCurrentScreen() {
        return getChildFragmentManager().findFragmentById(R.id.tabContainer);
    }

    public void push(Fragment screen) {
        // Each push adds one back stack entry; commit runs later, not at once.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tabContainer, screen)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Goes back to the root screen, closing what it stacked over itself too (search its filters);
     * false when there was nothing to close.
     */
    public boolean clearBackStack() {
        if (clear(getChildFragmentManager())) return true;
        Fragment root = getCurrentScreen();
        // With the tab's own stack empty, the root screen's child stack is cleared instead, for
        // example the filters over search.
        return root != null && clear(root.getChildFragmentManager());
    }

    private static boolean clear(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() == 0) return false;
        // Pops down to the first entry, that entry included: with 3 entries all 3 go and only the
        // root is left.
        fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }

    /**
     * Goes one screen back; false when the tab is at its root.
     */
    public boolean back() {
        Fragment screen = getCurrentScreen();
        // A screen may stack screens of its own (search its filters): those close first.
        if (screen != null && screen.getChildFragmentManager().popBackStackImmediate()) return true;
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) return false;
        fragmentManager.popBackStackImmediate();
        return true;
    }

    /**
     * Runs the root screen's own action, for a tab reselected at its root.
     */
    public void runRootAction() {
        Fragment root = getCurrentScreen();
        if (root instanceof RootAction) ((RootAction) root).onRootAction();
    }

    @Override
    public void onBackPressed() {
        // At the tab's root, back closes the whole activity.
        if (!back()) requireActivity().finish();
    }

    private static MainFragment hostOf(Fragment screen) {
        // Walks up the ancestors and stops at the nearest tab host.
        for (Fragment parent = screen.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof MainFragment) return (MainFragment) parent;
        }
        // A screen used outside a tab host makes open and back throw.
        throw new IllegalStateException(screen + " is not inside a tab");
    }

    /**
     * Opens a screen on top of the given one, in its tab.
     */
    public static void open(Fragment current, Fragment screen) {
        hostOf(current).push(screen);
    }

    public static void back(Fragment current) {
        // Goes back in the tab that holds the given screen, and finishes the activity when that
        // tab is at its root.
        hostOf(current).onBackPressed();
    }

    /**
     * A root screen with an action of its own for a reselected tab.
     */
    public interface RootAction {
        void onRootAction();
    }
}
