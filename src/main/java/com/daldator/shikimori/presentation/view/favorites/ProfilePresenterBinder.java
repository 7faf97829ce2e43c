/*
 * Lets the Moxy MVP library create and attach the profile presenter. It lists one field. That
 * field's providePresenter asks the fragment to build the presenter, and its bind stores the
 * result in the fragment's package-visible presenter field.
 */
package com.daldator.shikimori.presentation.view.favorites;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.profile.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the profile presenter to the fragment's presenter field.
 */
public class ProfilePresenterBinder extends PresenterBinder<ProfileFragment> {
    @Override
    public List<PresenterField<ProfileFragment>> getPresenterFields() {
        List<PresenterField<ProfileFragment>> fields = new ArrayList<>(1);
        fields.add(new ProfilePresenterField());
        return fields;
    }

    public class ProfilePresenterField extends PresenterField<ProfileFragment> {
        public ProfilePresenterField() {
            // Registered under the name profilePresenter, as a LOCAL presenter of class
            // ProfilePresenter, with no tag.
            super("profilePresenter", PresenterType.LOCAL, null, ProfilePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment view) {
            // The fragment builds the presenter with the app's collection use case.
            return view.providePresenter();
        }

        @Override
        public void bind(ProfileFragment view, MvpPresenter presenter) {
            // The cast holds, since providePresenter returns a ProfilePresenter.
            view.presenter = (ProfilePresenter) presenter;
        }
    }
}
