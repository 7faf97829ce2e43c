package com.daldator.shikimori.presentation.view.filter2;

import com.a.a.g_2;
import com.daldator.shikimori.presentation.presenter.filter.FilterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter fields of {@link FilterFragment}.
 */
public class FilterPresenterProvider extends g_2<FilterFragment> {


    /**
     * Returns a new list on each call, holding one binder for the filterPresenter field.
     */
    @Override
    public List<com.a.a.a.a_2<FilterFragment>> a() {
        // Capacity 1 matches the single binder added below.
        List<com.a.a.a.a_2<FilterFragment>> binders = new ArrayList<>(1);

        binders.add(new FilterPresenterBinder());
        return binders;
    }

    /**
     * Binder for the filterPresenter field of {@link FilterFragment}.
     */
    public class FilterPresenterBinder extends com.a.a.a.a_2 {
        /**
         * Registers the field name "filterPresenter" with kind LOCAL and FilterPresenter as its
         * class; the null third argument is passed through as is.
         */
        public FilterPresenterBinder() {
            super("filterPresenter", com.a.a.a.b_2.LOCAL, null, FilterPresenter.class);
        }

        /**
         * The presenter instance comes from the fragment's own providePresenter method.
         */
        public com.a.a.d_2<?> getFilterPresenter(FilterFragment target) {
            return target.providePresenter();
        }

        /**
         * The cast fails with ClassCastException unless the presenter is a FilterPresenter.
         */
        public void setFilterPresenter(FilterFragment target, com.a.a.d_2 presenter) {
            target.presenter = (FilterPresenter) presenter;
        }

        @Override
        public void a(Object target, com.a.a.d_2 presenter) {
            // The target must be a FilterFragment, or the cast throws.
            setFilterPresenter((FilterFragment) target, presenter);
        }

        @Override
        public com.a.a.d_2 b(Object o) {
            return getFilterPresenter((FilterFragment) o);
        }
    }

}
