/*
 * Tells the MVP library how to get and attach MainFragment's one presenter. The field object gets
 * an instance from the fragment's getPresenter() and later stores the chosen instance back into
 * the fragment's presenter field.
 */
package com.daldator.shikimori.presentation.view.main2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.main.MainPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainPresenterBinder extends PresenterBinder<MainFragment> {
    @Override
    public List<PresenterField<MainFragment>> getPresenterFields() {
        // A new one-element list is built on every call, so callers get their own list each time.
        List<PresenterField<MainFragment>> presenters = new ArrayList<>(1);
        presenters.add(new MainPresenterField());
        return presenters;
    }

    public class MainPresenterField extends PresenterField<MainFragment> {
        public MainPresenterField() {
            // The arguments are the tag "mainPresenter", the LOCAL presenter type, a null
            // presenter id, and MainPresenter as the expected class.
            super("mainPresenter", PresenterType.LOCAL, null, MainPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(MainFragment delegated) {
            return delegated.getPresenter();
        }

        @Override
        public void bind(MainFragment delegated, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            delegated.presenter = (MainPresenter) presenter;
        }
    }
}
