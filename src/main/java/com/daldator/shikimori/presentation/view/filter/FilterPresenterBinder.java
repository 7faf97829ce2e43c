/*
 * Supplies the single presenter field for FilterFragment: getPresenterFields returns a one-element
 * list holding a FilterPresenterField. That field's providePresenter asks the fragment for its
 * presenter, and bind writes a presenter back into the fragment's presenter field. The
 * Object-typed overrides cast and forward to the typed versions, so any delegated object that is
 * not a FilterFragment throws ClassCastException.
 */
package com.daldator.shikimori.presentation.view.filter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.filter.FilterPresenter;

import java.util.ArrayList;
import java.util.List;

public class FilterPresenterBinder extends PresenterBinder<FilterFragment> {
    @Override
    public List<PresenterField<FilterFragment>> getPresenterFields() {
        // Capacity 1 matches the single field added below, and a fresh list is built on every
        // call.
        List<PresenterField<FilterFragment>> fields = new ArrayList<>(1);

        fields.add(new FilterPresenterField());

        return fields;
    }

    public class FilterPresenterField extends PresenterField {
        public FilterPresenterField() {
            // The tag "filterPresenter", the LOCAL type, a null third argument and
            // FilterPresenter.class go to PresenterField's constructor as given.
            super("filterPresenter", PresenterType.LOCAL, null, FilterPresenter.class);
        }

        public MvpPresenter<?> providePresenter(FilterFragment delegated) {
            return delegated.getPresenter();
        }

        public void bind(FilterFragment delegated, MvpPresenter presenter) {
            // The cast assumes the presenter handed back is a FilterPresenter; any other
            // MvpPresenter type throws ClassCastException.
            delegated.presenter = (FilterPresenter) presenter;
        }

        // Untyped entry points called by the base field, forwarding to the typed methods above
        @Override
        public void bind(Object delegated, MvpPresenter presenter) {
            bind((FilterFragment) delegated, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegated) {
            return providePresenter((FilterFragment) delegated);
        }
    }
}
