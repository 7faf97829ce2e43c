/*
 * Returns a single PresenterField for PersonFragment. Its providePresenter delegates to the
 * fragment's own providePresenter, and its bind writes the presenter into the fragment's presenter
 * field.
 */
package com.daldator.shikimori.presentation.view.person;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.person.PersonPresenter;

import java.util.ArrayList;
import java.util.List;

public class PersonPresenterBinder extends PresenterBinder<PersonFragment> {

    @Override
    public List<PresenterField<PersonFragment>> getPresenterFields() {
        // Initial capacity 1 matches the one field added; a new list is built on every call.
        List<PresenterField<PersonFragment>> binders = new ArrayList<>(1);
        binders.add(new PersonPresenterField());
        return binders;
    }

    public class PersonPresenterField extends PresenterField<PersonFragment> {

        public PersonPresenterField() {
            // The tag "personPresenter" and PresenterType.LOCAL describe the binding; the null argument is
            // passed through as shown.
            super("personPresenter", PresenterType.LOCAL, null, PersonPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(PersonFragment target) {
            return target.providePresenter();
        }

        @Override
        public void bind(PersonFragment target, MvpPresenter presenter) {
            // The cast fails with ClassCastException if the presenter passed in is not a
            // PersonPresenter.
            target.presenter = (PersonPresenter) presenter;
        }
    }
}
