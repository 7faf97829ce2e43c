package com.daldator.shikimori.presentation.view.person;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.d_2;
import com.a.a.g_2;
import com.daldator.shikimori.presentation.presenter.person.PersonPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the framework which presenter fields PersonFragment has and how to create and inject them.
 */
public class PersonPresenterBinder extends g_2<PersonFragment> {

    @Override
    public List<a_2<PersonFragment>> a() {
        // Capacity 1 matches the single presenter field bound below.
        List<a_2<PersonFragment>> binders = new ArrayList<>(1);
        binders.add(new PersonPresenterProvider());
        return binders;
    }

    public class PersonPresenterProvider extends a_2<PersonFragment> {

        public PersonPresenterProvider() {
            // The tag "personPresenter" and b_2.LOCAL describe the binding; the null argument is
            // passed through as shown.
            super("personPresenter", b_2.LOCAL, null, PersonPresenter.class);
        }

        @Override
        public d_2<?> b(PersonFragment target) {
            // The fragment supplies its own presenter instance when one has to be created.
            return target.providePresenter();
        }

        @Override
        public void a(PersonFragment target, d_2 presenter) {
            // The cast holds only while the provider is declared for PersonPresenter.class above.
            target.presenter = (PersonPresenter) presenter;
        }
    }
}
