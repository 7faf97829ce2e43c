package com.daldator.shikimori.presentation.view.search;

import com.a.a.a.a_2;
import com.a.a.d_2;
import com.a.a.g_2;
import com.daldator.shikimori.presentation.presenter.search.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of SearchFragment that are to be created and handed over for it.
 * There is exactly one, the search presenter.
 */
public class SearchPresenterBinder extends g_2<SearchFragment> {

    @Override
    public List<a_2<SearchFragment>> a() {
        // Capacity 1 matches the single binding added below.
        List<a_2<SearchFragment>> result = new ArrayList<>(1);
        result.add(new SearchPresenterBinding());
        return result;
    }


    // Binds the fragment's local search presenter
    public class SearchPresenterBinding extends a_2<SearchFragment> {
        public SearchPresenterBinding() {
            // The tag "searchPresenter" together with the LOCAL scope identifies the presenter
            // instance. Renaming the tag changes which instance gets reused for the fragment.
            super("searchPresenter", com.a.a.a.b_2.LOCAL, null, SearchPresenter.class);
        }

        @Override
        public void a(SearchFragment target, d_2 presenter) {
            // The cast holds because the constructor declared SearchPresenter.class as the
            // presenter type for this binding.
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public d_2<?> b(SearchFragment target) {
            // The instance comes from the fragment's own getPresenter, so the fragment decides how
            // its presenter is built.
            return target.getPresenter();
        }
    }
}
