package com.daldator.shikimori.presentation.view.similar;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.d_2;
import com.a.a.g_2;
import com.daldator.shikimori.presentation.presenter.similar.SimilarPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of SimilarFragment; the list holds exactly one entry.
 */
public class SimilarPresenterBinder extends g_2<SimilarFragment> {
    @Override
    public List<a_2<SimilarFragment>> a() {
        List<a_2<SimilarFragment>> presenters = new ArrayList<>(1);
        presenters.add(new SimilarPresenterField());
        return presenters;
    }

    public class SimilarPresenterField extends a_2<SimilarFragment> {
        public SimilarPresenterField() {
            // The field is registered under the "similarPresenter" tag as LOCAL, passing null
            // through to the superclass.
            super("similarPresenter", b_2.LOCAL, null, SimilarPresenter.class);
        }

        @Override
        public d_2<?> b(SimilarFragment delegated) {
            // Delegates to the fragment, which decides how its presenter is created.
            return delegated.getPresenter();
        }

        @Override
        public void a(SimilarFragment delegated, d_2 presenter) {
            // The cast fails with ClassCastException if anything other than a SimilarPresenter is
            // passed in.
            delegated.presenter = (SimilarPresenter) presenter;
        }
    }
}
