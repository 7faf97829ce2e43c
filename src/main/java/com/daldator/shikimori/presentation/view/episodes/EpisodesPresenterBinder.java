/*
 * Tells the MVP library how to fill the presenter of EpisodesFragment. Its single field descriptor
 * asks the fragment to build an EpisodesPresenter and writes the result back into the fragment's
 * presenter field. The untyped bind and providePresenter cast their arguments and forward to the
 * typed setPresenter and getPresenter.
 */
package com.daldator.shikimori.presentation.view.episodes;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.series.episodes.EpisodesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter fields of EpisodesFragment; the list holds exactly one field, so the
 * fragment gets one presenter field filled.
 */
public class EpisodesPresenterBinder extends PresenterBinder<EpisodesFragment> {

    @Override
    public List<PresenterField<EpisodesFragment>> getPresenterFields() {
        List<PresenterField<EpisodesFragment>> binders = new ArrayList<>(1);
        binders.add(new EpisodesPresenterField());
        return binders;
    }

    public class EpisodesPresenterField extends PresenterField {
        public EpisodesPresenterField() {
            // The name "episodesPresenter" and EpisodesPresenter.class describe the field to the
            // library, while the value itself is written to the fragment's presenter field in
            // setPresenter.
            super("episodesPresenter", PresenterType.LOCAL, null, EpisodesPresenter.class);
        }

        public MvpPresenter<?> getPresenter(EpisodesFragment delegateTarget) {
            // Construction is left to the fragment's createPresenter, so any constructor arguments
            // are chosen there.
            return delegateTarget.createPresenter();
        }

        public void setPresenter(EpisodesFragment delegateTarget, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library hands over a presenter of another
            // class.
            delegateTarget.presenter = (EpisodesPresenter) presenter;
        }

        // Untyped entry points used by the library, forwarding to the typed methods above.
        @Override
        public void bind(Object delegateTarget, MvpPresenter presenter) {
            // A delegateTarget that is not an EpisodesFragment throws ClassCastException here.
            setPresenter((EpisodesFragment) delegateTarget, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object delegateTarget) {
            return getPresenter((EpisodesFragment) delegateTarget);
        }
    }
}
