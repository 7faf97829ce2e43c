package com.daldator.shikimori.presentation.view.episodes;

import com.a.a.a.b_2;
import com.a.a.d_2;
import com.a.a.g_2;
import com.daldator.shikimori.presentation.presenter.series.episodes.EpisodesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binders for EpisodesFragment; the list holds exactly one binder, so the
 * fragment gets one presenter field filled.
 */
public class EpisodesPresenterProvider extends g_2<EpisodesFragment> {

    @Override
    public List<com.a.a.a.a_2<EpisodesFragment>> a() {
        List<com.a.a.a.a_2<EpisodesFragment>> binders = new ArrayList<>(1);
        binders.add(new EpisodesPresenterBinder());
        return binders;
    }

    public class EpisodesPresenterBinder extends com.a.a.a.a_2 {
        public EpisodesPresenterBinder() {
            // The tag "episodesPresenter" and the LOCAL scope are passed together with
            // EpisodesPresenter.class; the setter below casts to that same class, so changing one
            // without the other breaks the cast.
            super("episodesPresenter", b_2.LOCAL, null, EpisodesPresenter.class);
        }

        public d_2<?> getPresenter(EpisodesFragment delegateTarget) {
            // The fragment itself builds the presenter, so any arguments it needs come from the
            // fragment's own state.
            return delegateTarget.createPresenter();
        }

        public void setPresenter(EpisodesFragment delegateTarget, d_2 presenter) {
            // Writes the field directly, so EpisodesFragment.presenter must stay non-private and
            // typed as EpisodesPresenter.
            delegateTarget.presenter = (EpisodesPresenter) presenter;
        }

        // Untyped entry points used by the library, forwarding to the typed methods above.
        @Override
        public void a(Object delegateTarget, d_2 presenter) {
            setPresenter((EpisodesFragment) delegateTarget, presenter);
        }

        @Override
        public d_2 b(Object delegateTarget) {
            return getPresenter((EpisodesFragment) delegateTarget);
        }
    }
}
