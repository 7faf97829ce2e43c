/*
 * Tells the MVP framework how to create and attach the clubs fragment's presenter.
 * getPresenterFields returns one field description. Its providePresenter asks the fragment to
 * build the presenter, and its bind stores whatever presenter the framework passes back into the
 * fragment's presenter field. The framework therefore depends on ClubsFragment exposing both
 * providePresenter and a writable presenter field to this package.
 */
package com.daldator.shikimori.presentation.view.clubs;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.clubs.ClubsPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClubsPresenterBinder extends PresenterBinder<ClubsFragment> {

    @Override
    public List<PresenterField<ClubsFragment>> getPresenterFields() {
        List<PresenterField<ClubsFragment>> binders = new ArrayList<>(1);
        binders.add(new ClubsPresenterField());
        return binders;
    }

    public class ClubsPresenterField extends PresenterField<ClubsFragment> {

        public ClubsPresenterField() {
            // Field tag "clubsPresenter", LOCAL presenter type, null presenter id and
            // ClubsPresenter as the class the framework expects.
            super("clubsPresenter", PresenterType.LOCAL, null, ClubsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ClubsFragment delegate) {
            return delegate.providePresenter();
        }

        @Override
        public void bind(ClubsFragment delegate, MvpPresenter presenter) {
            // The cast throws ClassCastException if the framework hands over a presenter that is
            // not a ClubsPresenter.
            delegate.presenter = (ClubsPresenter) presenter;
        }
    }
}
