/*
 * Tells the Moxy binder that MainActivity has a single presenter field. That field, named
 * presenter, holds a local RootPresenter, which is created by the activity's providePresenter and
 * assigned directly into the field.
 */
package com.daldator.shikimori.presentation.view.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the tab host's presenter to the activity's presenter field.
 */
public class RootPresenterBinder extends PresenterBinder<MainActivity> {
    @Override
    public List<PresenterField<MainActivity>> getPresenterFields() {
        List<PresenterField<MainActivity>> fields = new ArrayList<>(1);
        fields.add(new RootPresenterField());
        return fields;
    }

    public class RootPresenterField extends PresenterField<MainActivity> {
        public RootPresenterField() {
            // PresenterType.LOCAL ties the presenter to this activity instead of a shared
            // instance.
            super("presenter", PresenterType.LOCAL, null, RootPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity view) {
            return view.providePresenter();
        }

        @Override
        public void bind(MainActivity view, MvpPresenter presenter) {
            // The cast holds because this field's presenter comes from providePresenter, which
            // returns a RootPresenter.
            view.presenter = (RootPresenter) presenter;
        }
    }
}
