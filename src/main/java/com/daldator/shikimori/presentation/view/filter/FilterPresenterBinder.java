package com.daldator.shikimori.presentation.view.filter;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.d_2;
import com.a.a.g_2;
import com.daldator.shikimori.presentation.presenter.filter.FilterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the field list the base binder walks to attach presenters to a FilterFragment; it holds
 * exactly one field.
 */
public class FilterPresenterBinder extends g_2<FilterFragment> {
    @Override
    public List<a_2<FilterFragment>> a() {
        List<a_2<FilterFragment>> fields = new ArrayList<>(1);

        fields.add(new FilterPresenterField());

        return fields;
    }

    public class FilterPresenterField extends a_2 {
        public FilterPresenterField() {
            // The "filterPresenter" tag and LOCAL kind identify this presenter;
            // FilterPresenter.class is the type that gets bound.
            super("filterPresenter", b_2.LOCAL, null, FilterPresenter.class);
        }

        /**
         * The fragment builds its own presenter here, so whatever getPresenter returns is the
         * instance that gets bound.
         */
        public d_2<?> providePresenter(FilterFragment delegated) {
            return delegated.getPresenter();
        }

        public void bind(FilterFragment delegated, d_2 presenter) {
            // The cast assumes the presenter handed back is a FilterPresenter; any other d_2 type
            // throws ClassCastException.
            delegated.presenter = (FilterPresenter) presenter;
        }

        // Untyped entry points called by the base field, forwarding to the typed methods above
        @Override
        public void a(Object delegated, d_2 presenter) {
            bind((FilterFragment) delegated, presenter);
        }

        @Override
        public d_2 b(Object delegated) {
            return providePresenter((FilterFragment) delegated);
        }
    }
}
