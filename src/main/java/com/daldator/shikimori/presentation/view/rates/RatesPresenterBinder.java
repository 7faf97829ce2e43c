/*
 * Lets the MVP library create and attach the rates presenter: its one field is a LOCAL presenter
 * registered as ratesPresenter, made by RatesFragment.providePresenter.
 */
package com.daldator.shikimori.presentation.view.rates;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.rates.RatesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the rates presenter to the fragment's presenter field.
 */
public class RatesPresenterBinder extends PresenterBinder<RatesFragment> {
    @Override
    public List<PresenterField<RatesFragment>> getPresenterFields() {
        List<PresenterField<RatesFragment>> fields = new ArrayList<>(1);
        fields.add(new RatesPresenterField());
        return fields;
    }

    public class RatesPresenterField extends PresenterField<RatesFragment> {
        public RatesPresenterField() {
            super("ratesPresenter", PresenterType.LOCAL, null, RatesPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(RatesFragment view) {
            return view.providePresenter();
        }

        @Override
        public void bind(RatesFragment view, MvpPresenter presenter) {
            // Writes the presenter straight into the fragment's field, which is why that field is
            // package-private rather than private.
            view.presenter = (RatesPresenter) presenter;
        }
    }
}
