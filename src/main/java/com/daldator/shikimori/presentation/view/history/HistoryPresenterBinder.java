package com.daldator.shikimori.presentation.view.history;

import com.a.a.g_2;
import com.daldator.shikimori.presentation.history.HistoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for HistoryScreen.
 */
public class HistoryPresenterBinder extends g_2<HistoryScreen> {
    public HistoryPresenterBinder() {
    }

    @Override
    public List<com.a.a.a.a_2<HistoryScreen>> a() {
        ArrayList list = new ArrayList(1);
        list.add(this.new HistoryPresenterBinding());
        return list;
    }

    public class HistoryPresenterBinding extends com.a.a.a.a_2 {
        public HistoryPresenterBinding() {
            super("historyPresenter", com.a.a.a.b_2.LOCAL, null, HistoryPresenter.class);
        }

        public com.a.a.d_2<?> getPresenter(HistoryScreen screen) {
            // The presenter always comes from the screen's own createPresenter.
            return screen.createPresenter();
        }

        public void setPresenter(HistoryScreen screen, com.a.a.d_2 presenter) {
            // Any presenter that is not a HistoryPresenter throws ClassCastException here.
            screen.presenter = (HistoryPresenter) presenter;
        }

        /**
         * Both overrides cast their argument to HistoryScreen before delegating, so other targets
         * throw ClassCastException.
         */
        @Override
        public void a(Object target, com.a.a.d_2 presenter) {
            setPresenter((HistoryScreen) target, presenter);
        }

        @Override
        public com.a.a.d_2 b(Object delegated) {
            return getPresenter((HistoryScreen) delegated);
        }
    }
}
