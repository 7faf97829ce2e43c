/*
 * Lets the MVP library fill CharacterFragment's screenPresenter field. getPresenterFields reports
 * one field. The library gets a presenter through that field's providePresenter, which asks the
 * fragment, and then hands it to bind, which stores it in the fragment.
 */
package com.daldator.shikimori.presentation.view.character;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.screen.ScreenPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of CharacterFragment for the MVP library to create and attach.
 */
public class CharacterPresenterBinder extends PresenterBinder<CharacterFragment> {

    @Override
    public List<PresenterField<CharacterFragment>> getPresenterFields() {
        List<PresenterField<CharacterFragment>> binders = new ArrayList<>(1);
        binders.add(new ScreenPresenterField());
        return binders;
    }

    public class ScreenPresenterField extends PresenterField<CharacterFragment> {

        public ScreenPresenterField() {
            super("screenPresenter", PresenterType.LOCAL, null, ScreenPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(CharacterFragment delegate) {
            // The fragment builds the presenter itself, so its dependencies are chosen there.
            return delegate.provideScreenPresenter();
        }

        @Override
        public void bind(CharacterFragment delegate, MvpPresenter presenter) {
            // The cast throws ClassCastException for any presenter that is not a ScreenPresenter.
            delegate.screenPresenter = (ScreenPresenter) presenter;
        }
    }
}
