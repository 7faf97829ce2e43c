package com.daldator.shikimori.presentation.view.main2;

import com.a.a.a.a_2;
import com.a.a.a.b_2;
import com.a.a.d_2;
import com.a.a.g_2;
import com.daldator.shikimori.presentation.presenter.main.MainPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of MainFragment; the list is sized for exactly one entry.
 */
public class MainPresenterBinder extends g_2<MainFragment> {
    @Override
    public List<a_2<MainFragment>> a() {
        List<a_2<MainFragment>> presenters = new ArrayList<>(1);
        presenters.add(new MainPresenterField());
        return presenters;
    }

    public class MainPresenterField extends a_2<MainFragment> {
        public MainPresenterField() {
            // The tag and the LOCAL kind are passed as they stand, and the null argument is handed
            // to the superclass unchanged.
            super("mainPresenter", b_2.LOCAL, null, MainPresenter.class);
        }

        @Override
        public d_2<?> b(MainFragment delegated) {
            // The fragment itself builds the presenter, so this only delegates to getPresenter.
            return delegated.getPresenter();
        }

        @Override
        public void a(MainFragment delegated, d_2 presenter) {
            // The cast assumes the presenter created for this field is always a MainPresenter, as
            // declared in the constructor.
            delegated.presenter = (MainPresenter) presenter;
        }
    }
}
