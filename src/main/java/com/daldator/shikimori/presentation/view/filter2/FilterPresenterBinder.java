/*
 * Describes FilterFragment's single presenter field to the MVP library: getPresenterFields hands
 * back one FilterPresenterField, whose providePresenter obtains an instance from
 * FilterFragment.providePresenter and whose bind casts a presenter to FilterPresenter and stores
 * it in the fragment's presenter field.
 */
package com.daldator.shikimori.presentation.view.filter2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.filter.FilterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter fields of {@link FilterFragment}.
 */
public class FilterPresenterBinder extends PresenterBinder<FilterFragment> {


    /**
     * Returns a new list on each call, holding the one filterPresenter field.
     */
    @Override
    public List<PresenterField<FilterFragment>> getPresenterFields() {
        // Capacity 1 matches the single field added below.
        List<PresenterField<FilterFragment>> binders = new ArrayList<>(1);

        binders.add(new FilterPresenterField());
        return binders;
    }

    /**
     * The filterPresenter field of {@link FilterFragment}.
     */
    public class FilterPresenterField extends PresenterField {
        public FilterPresenterField() {
            // The field is declared as LOCAL with FilterPresenter as its class, and the third
            // argument is left null.
            super("filterPresenter", PresenterType.LOCAL, null, FilterPresenter.class);
        }

        public MvpPresenter<?> getFilterPresenter(FilterFragment target) {
            return target.providePresenter();
        }

        public void setFilterPresenter(FilterFragment target, MvpPresenter presenter) {
            // A presenter that is not a FilterPresenter makes this cast throw ClassCastException.
            target.presenter = (FilterPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            // Both overrides cast their Object argument to FilterFragment, so any other target
            // throws ClassCastException.
            setFilterPresenter((FilterFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object o) {
            return getFilterPresenter((FilterFragment) o);
        }
    }

}
