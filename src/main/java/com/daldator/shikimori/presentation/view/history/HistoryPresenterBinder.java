/*
 * Tells the Moxy presenter machinery how to get a HistoryPresenter for a HistoryScreen and how to
 * store it back on that screen.
 */
package com.daldator.shikimori.presentation.view.history;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.history.HistoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenterBinder extends PresenterBinder<HistoryScreen> {
    public HistoryPresenterBinder() {
    }

    @Override
    public List<PresenterField<HistoryScreen>> getPresenterFields() {
        // The screen has a single presenter field, so the list holds one binding.
        ArrayList list = new ArrayList(1);
        list.add(this.new HistoryPresenterBinding());
        return list;
    }

    public class HistoryPresenterBinding extends PresenterField {
        public HistoryPresenterBinding() {
            // Registered under the tag historyPresenter as a LOCAL presenter with no explicit id.
            super("historyPresenter", PresenterType.LOCAL, null, HistoryPresenter.class);
        }

        public MvpPresenter<?> getPresenter(HistoryScreen screen) {
            return screen.createPresenter();
        }

        /**
         * Casts to HistoryPresenter, so a presenter of any other class throws ClassCastException
         * here.
         */
        public void setPresenter(HistoryScreen screen, MvpPresenter presenter) {
            screen.presenter = (HistoryPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((HistoryScreen) target, presenter);
        }

        /**
         * Creation is delegated to the screen's createPresenter method.
         */
        @Override
        public MvpPresenter providePresenter(Object delegated) {
            return getPresenter((HistoryScreen) delegated);
        }
    }
}
