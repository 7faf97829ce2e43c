/*
 * Tells Moxy how AnimeFragment holds its presenter: one LOCAL field named animePresenter of type
 * AnimePresenter. The fragment's getPresenter creates the presenter, and bind writes it back into
 * the fragment's presenter field.
 */
package com.daldator.shikimori.presentation.view.anime;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.anime.AnimePresenter;

import java.util.ArrayList;
import java.util.List;

public class AnimePresenterBinder extends PresenterBinder<AnimeFragment> {

    @Override
    public List<PresenterField<AnimeFragment>> getPresenterFields() {
        List<PresenterField<AnimeFragment>> binding = new ArrayList<>(1);
        binding.add(new AnimePresenterBinding());

        return binding;
    }

    public class AnimePresenterBinding extends PresenterField<AnimeFragment> {

        public AnimePresenterBinding() {
            super("animePresenter", PresenterType.LOCAL, null, AnimePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(AnimeFragment view) {
            return view.getPresenter();
        }

        @Override
        public void bind(AnimeFragment view, MvpPresenter presenter) {
            // bind assigns the fragment's presenter field directly, so that field must stay
            // non-private and visible to this package.
            view.presenter = (AnimePresenter) presenter;
        }
    }
}
