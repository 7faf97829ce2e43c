/*
 * Tells Moxy how to fill SearchFragment's presenter field: getPresenterFields returns a
 * one-element list holding SearchPresenterBinding, whose providePresenter gets the instance from
 * the fragment's getPresenter and whose bind casts it and assigns it to the fragment's presenter
 * field.
 */
package com.daldator.shikimori.presentation.view.search;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.search.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenterBinder extends PresenterBinder<SearchFragment> {

    @Override
    public List<PresenterField<SearchFragment>> getPresenterFields() {
        List<PresenterField<SearchFragment>> result = new ArrayList<>(1);
        result.add(new SearchPresenterBinding());
        return result;
    }


    // Binds the fragment's local search presenter
    public class SearchPresenterBinding extends PresenterField<SearchFragment> {
        public SearchPresenterBinding() {
            // Declared LOCAL and typed as SearchPresenter.class; the cast in bind throws
            // ClassCastException if the presenter handed to it is any other type.
            super("searchPresenter", PresenterType.LOCAL, null, SearchPresenter.class);
        }

        @Override
        public void bind(SearchFragment target, MvpPresenter presenter) {
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchFragment target) {
            return target.getPresenter();
        }
    }
}
