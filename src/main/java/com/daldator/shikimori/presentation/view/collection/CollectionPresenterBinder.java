/*
 * Registers one presenter field for CollectionFragment with the MVP library. The presenter comes
 * from the fragment's providePresenter, and bind stores it in the fragment's presenter field.
 */
package com.daldator.shikimori.presentation.view.collection;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.collection.CollectionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the catalogue presenter to the fragment's presenter field.
 */
public class CollectionPresenterBinder extends PresenterBinder<CollectionFragment> {
    @Override
    public List<PresenterField<CollectionFragment>> getPresenterFields() {
        List<PresenterField<CollectionFragment>> fields = new ArrayList<>(1);
        fields.add(new CollectionPresenterField());
        return fields;
    }

    public class CollectionPresenterField extends PresenterField<CollectionFragment> {
        public CollectionPresenterField() {
            super("collectionPresenter", PresenterType.LOCAL, null, CollectionPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(CollectionFragment view) {
            // Creation stays in the fragment, which reads its kind argument to build the
            // presenter.
            return view.providePresenter();
        }

        @Override
        public void bind(CollectionFragment view, MvpPresenter presenter) {
            // The field is package-private so that this binder can set it. Any presenter other
            // than a CollectionPresenter makes the cast throw.
            view.presenter = (CollectionPresenter) presenter;
        }
    }
}
