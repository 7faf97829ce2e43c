/*
 * Lets the Moxy MVP library create and attach the translations presenter. getPresenterFields lists
 * one field. That field's providePresenter asks the fragment to build the presenter, and its bind
 * stores the result in the fragment's package-visible presenter field.
 */
package com.daldator.shikimori.presentation.view.episodes2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.series.translations.TranslationsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the translations presenter to the fragment's presenter field.
 */
public class TranslationsPresenterBinder extends PresenterBinder<TranslationsFragment> {
    @Override
    public List<PresenterField<TranslationsFragment>> getPresenterFields() {
        List<PresenterField<TranslationsFragment>> fields = new ArrayList<>(1);
        fields.add(new TranslationsPresenterField());
        return fields;
    }

    public class TranslationsPresenterField extends PresenterField<TranslationsFragment> {
        public TranslationsPresenterField() {
            // Registered under the name translationsPresenter, as a LOCAL presenter of class
            // TranslationsPresenter, with no tag.
            super("translationsPresenter", PresenterType.LOCAL, null, TranslationsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(TranslationsFragment view) {
            // The fragment builds the presenter from its own arguments.
            return view.providePresenter();
        }

        @Override
        public void bind(TranslationsFragment view, MvpPresenter presenter) {
            // The cast holds, since providePresenter returns a TranslationsPresenter.
            view.presenter = (TranslationsPresenter) presenter;
        }
    }
}
