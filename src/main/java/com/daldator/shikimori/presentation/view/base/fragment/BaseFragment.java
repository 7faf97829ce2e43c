/*
 * Gives every screen its layout and its Moxy delegate calls in step with the fragment's life. It
 * also adds Dagger injection from a parent host and helpers that show or hide the standard views
 * by id. The delegate is attached on start and resume and detached on save, stop and view
 * destruction. onDestroy decides whether the presenters end, using stateSaved, which
 * onSaveInstanceState sets and onStart and onResume clear. Navigation within the current tab goes
 * through MainFragment.
 */
package com.daldator.shikimori.presentation.view.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;
import com.daldator.shikimori.App;
import com.daldator.shikimori.R;
import com.daldator.shikimori.presentation.view.main2.MainFragment;
import com.daldator.shikimori.utils.ViewUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Base of the screens: drives the Moxy delegate through the fragment's life, and shows the common
 * states on the views of view_states.xml (progress, emptyView, networkView with retryButton),
 * the screen's "content" view and its "toolbar", where the layout has them.
 */
public abstract class BaseFragment extends Fragment {
    private MvpDelegate<? extends BaseFragment> mvpDelegate;
    /**
     * True from onSaveInstanceState until the next start or resume. onDestroy reads it to keep the
     * presenters when the state was saved before destruction.
     */
    private boolean stateSaved;

    protected abstract int getLayoutId();

    /**
     * The retry button of the network view was pressed.
     */
    protected void onRetry() {
    }

    public App getApp() {
        return (App) requireContext().getApplicationContext();
    }

    public MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) mvpDelegate = new MvpDelegate<>(this);
        return mvpDelegate;
    }

    /**
     * Fields come from the nearest tab host (or other host) that injects its child screens.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        // Walks up the parents and stops at the first HasAndroidInjector. It injects only if that
        // host's injector is a DispatchingAndroidInjector, and a screen with no such parent is not
        // injected here. Injection runs before super.onAttach.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HasAndroidInjector) {
                AndroidInjector<Object> injector = ((HasAndroidInjector) parent).androidInjector();
                if (injector instanceof DispatchingAndroidInjector) ((DispatchingAndroidInjector<Object>) injector).maybeInject(this);
                break;
            }
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached, because the fragment manager adds it to the
        // container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View retry = view.findViewById(R.id.retryButton);
        // Only layouts that contain retryButton get the retry hook. onRetry does nothing unless a
        // subclass overrides it.
        if (retry != null) retry.setOnClickListener(v -> onRetry());
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
        // Both start and resume clear stateSaved and attach, so the flag holds only while the
        // fragment is stopped after a save.
        getMvpDelegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        // The view is detached from its presenters as soon as the state is saved.
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        // Detaches first and then reports the view's end. Whether the presenters end is left to
        // onDestroy.
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // There are three cases. If the activity is finishing, all presenters end. If the state
        // was saved, the flag is reset and the presenters are kept. Otherwise they end only when
        // this fragment or one of its ancestors is being removed, as when a screen is popped from
        // its tab.
        if (requireActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
            return;
        }
        if (stateSaved) {
            stateSaved = false;
            return;
        }
        boolean parentRemoving = false;
        // Stops at the first ancestor that is being removed.
        for (Fragment parent = getParentFragment(); parent != null && !parentRemoving; parent = parent.getParentFragment()) {
            parentRemoving = parent.isRemoving();
        }
        if (isRemoving() || parentRemoving) getMvpDelegate().onDestroy();
    }

    private void setVisible(int id, boolean visible) {
        // The view is null when the fragment has no view or the layout has no view with that id,
        // and that null goes to ViewUtils as it is.
        View view = getView() == null ? null : getView().findViewById(id);
        if (visible) ViewUtils.show(view);
        else ViewUtils.hide(view);
    }

    public void showLoading() {
        setVisible(R.id.progress, true);
    }

    public void hideLoading() {
        setVisible(R.id.progress, false);
    }

    public void showLightLoading() {
        setVisible(R.id.lightProgress, true);
    }

    public void hideLightLoading() {
        setVisible(R.id.lightProgress, false);
    }

    /**
     * The on… names serve LoadingView and the plain names serve BaseView. Both sets act on the
     * same progress views.
     */
    public void onShowLoading() {
        showLoading();
    }

    public void onHideLoading() {
        hideLoading();
    }

    public void onShowLightLoading() {
        showLightLoading();
    }

    public void onHideLightLoading() {
        hideLightLoading();
    }

    /**
     * Page loading uses the light progress view, the same one that light loading uses.
     */
    public void showPageLoading() {
        showLightLoading();
    }

    public void hidePageLoading() {
        hideLightLoading();
    }

    /**
     * The last page is in; the list shows it already.
     */
    public void onAllData() {
    }

    public void showContent(boolean show) {
        // Acts only on the view with id content. The empty and network views are separate and are
        // not hidden here.
        setVisible(R.id.content, show);
    }

    public void showEmptyView() {
        setVisible(R.id.emptyView, true);
    }

    public void hideEmptyView() {
        setVisible(R.id.emptyView, false);
    }

    public void showNetworkView() {
        setVisible(R.id.networkView, true);
    }

    public void hideNetworkView() {
        setVisible(R.id.networkView, false);
    }

    public void setTitle(String title) {
        Toolbar toolbar = getView() == null ? null : getView().findViewById(R.id.toolbar);
        // With no view yet, or no toolbar in the layout, the call does nothing.
        if (toolbar != null) toolbar.setTitle(title);
    }

    /**
     * Sets the empty view's text.
     */
    protected void setEmptyText(int textId) {
        TextView empty = getView() == null ? null : getView().findViewById(R.id.emptyView);
        if (empty != null) empty.setText(textId);
    }

    /**
     * Goes back in the tab this screen is in.
     */
    public void onBackPressed() {
        MainFragment.back(this);
    }

    /**
     * Opens a screen on top of this one, in the same tab.
     */
    public void open(Fragment screen) {
        MainFragment.open(this, screen);
    }
}
