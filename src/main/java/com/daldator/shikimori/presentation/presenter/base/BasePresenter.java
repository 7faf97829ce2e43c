package com.daldator.shikimori.presentation.presenter.base;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.daldator.shikimori.domain.app.AppInteractor;
import com.daldator.shikimori.presentation.view.base.paginated.BasePaginatedView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

/**
 * Base of the presenters: subscriptions that end with the presenter, and page-by-page loading for
 * presenters whose {@link #createPageLoader()} gives a loader (their view is a
 * {@link BasePaginatedView}).
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {
    AppInteractor app;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Object> loadedItems = new ArrayList<>();
    private Function1<Integer, ? extends Single<? extends List<?>>> pageLoader;
    private Disposable pageDisposable;
    private int loadedPages;
    private boolean pageLoading;
    private boolean allData;

    public AppInteractor getApp() {
        return app;
    }

    /**
     * Gives page number (from 1) to that page's items; null for presenters without pages.
     */
    protected Function1<Integer, ? extends Single<? extends List<?>>> createPageLoader() {
        return null;
    }

    @Override
    protected void onFirstViewAttach() {
        // Asked for only once, on the first attach.
        pageLoader = createPageLoader();
        if (pageLoader != null) loadFirstPage();
    }

    /**
     * Drops what is loaded and loads page 1 again (a retry, or a new query).
     */
    public void loadFirstPage() {
        // Disposing the running request keeps its late result from landing in the cleared items.
        if (pageDisposable != null) pageDisposable.dispose();
        loadedItems.clear();
        loadedPages = 0;
        // Cleared so that a request cut short by the dispose above does not block the next load.
        pageLoading = false;
        allData = false;
        loadNextPage();
    }

    /**
     * Loads the page after the last one, unless one is loading or an empty page ended the list.
     */
    public void loadNextPage() {
        // Repeated calls while a page is loading, or after the list has ended, do nothing.
        if (pageLoader == null || pageLoading || allData) return;
        pageLoading = true;
        final boolean firstPage = loadedPages == 0;
        // Throws ClassCastException if a presenter with a page loader has a view that is not a
        // BasePaginatedView.
        final BasePaginatedView view = (BasePaginatedView) getViewState();
        if (firstPage) {
            view.hideNetworkView();
            view.hideEmptyView();
            view.onShowLoading();
        } else {
            view.showPageLoading();
        }
        // Pages are 1-based: with none loaded, this asks for page 1.
        pageDisposable = pageLoader.invoke(loadedPages + 1).subscribe(items -> {
            pageLoading = false;
            if (firstPage) view.onHideLoading();
            else view.hidePageLoading();
            // Counted even when the page is empty.
            loadedPages++;
            // Only an empty page ends the list; a short page does not.
            if (items.isEmpty()) {
                allData = true;
                view.onAllData();
                if (firstPage) {
                    view.showContent(false);
                    view.showEmptyView();
                }
                return;
            }
            loadedItems.addAll(items);
            // Passes a copy, so the view never holds the list that later pages grow.
            onPageLoaded(firstPage, new ArrayList<>(loadedItems));
        }, error -> {
            pageLoading = false;
            if (firstPage) {
                view.onHideLoading();
                view.showContent(false);
                view.showNetworkView();
            } else {
                // A failed later page keeps the shown items; loadedPages is unchanged, so the next
                // call asks for the same page again.
                view.hidePageLoading();
            }
        });
    }

    /**
     * Gets every item loaded so far, after each page.
     */
    public void onPageLoaded(boolean firstPage, List data) {
        BasePaginatedView view = (BasePaginatedView) getViewState();
        view.showData(data);
        view.showContent(true);
    }

    protected void unsubscribeOnDestroy(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // pageDisposable is not in disposables, so it has to be disposed here on its own.
        if (pageDisposable != null) pageDisposable.dispose();
        disposables.dispose();
        super.onDestroy();
    }
}
