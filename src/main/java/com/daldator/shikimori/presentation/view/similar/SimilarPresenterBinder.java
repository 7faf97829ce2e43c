/*
 * Tells the MVP library how to obtain and attach SimilarFragment's one presenter.
 * getPresenterFields builds a fresh one-element list on each call. Its SimilarPresenterField asks
 * the fragment for an instance through getPresenter(), then writes the instance the library
 * settles on into the fragment's presenter field.
 */
package com.daldator.shikimori.presentation.view.similar;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.similar.SimilarPresenter;

import java.util.ArrayList;
import java.util.List;

public class SimilarPresenterBinder extends PresenterBinder<SimilarFragment> {
    @Override
    public List<PresenterField<SimilarFragment>> getPresenterFields() {
        List<PresenterField<SimilarFragment>> presenters = new ArrayList<>(1);
        presenters.add(new SimilarPresenterField());
        return presenters;
    }

    public class SimilarPresenterField extends PresenterField<SimilarFragment> {
        public SimilarPresenterField() {
            // The arguments are the tag "similarPresenter", the LOCAL type, no presenter id, and
            // SimilarPresenter as the expected class.
            super("similarPresenter", PresenterType.LOCAL, null, SimilarPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(SimilarFragment delegated) {
            return delegated.getPresenter();
        }

        @Override
        public void bind(SimilarFragment delegated, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // SimilarPresenter.
            delegated.presenter = (SimilarPresenter) presenter;
        }
    }
}
