/*
 * Tells the MVP library how to create and attach the activity's playerPresenter field.
 * getPresenterFields returns a list with one binding in it. That binding's providePresenter asks
 * the activity to build the presenter, and its bind stores the resulting presenter back into the
 * field.
 */
package com.daldator.shikimori.presentation.view.player.embedded;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daldator.shikimori.presentation.presenter.player.EmbeddedPlayerPresenter;

import java.util.ArrayList;
import java.util.List;

public class EmbeddedPlayerPresenterBinder extends PresenterBinder<EmbeddedPlayerActivity> {
    @Override
    public List<PresenterField<EmbeddedPlayerActivity>> getPresenterFields() {
        // The only entry is the binding for playerPresenter.
        List bindings = new ArrayList(1);
        bindings.add(new EmbeddedPlayerPresenterBinder.PlayerPresenterBinding());
        return (List<PresenterField<EmbeddedPlayerActivity>>)bindings;
    }
    
    public class PlayerPresenterBinding extends PresenterField {
        public MvpPresenter<?> getPlayerPresenter(EmbeddedPlayerActivity target) {
            // The activity's own providePresenter method decides how the presenter is created.
            return target.providePresenter();
        }
        
        public void setPlayerPresenter(EmbeddedPlayerActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // EmbeddedPlayerPresenter.
            target.playerPresenter = (EmbeddedPlayerPresenter)presenter;
        }
        
        public PlayerPresenterBinding() {
            // Passes the field tag "playerPresenter", the LOCAL presenter type, a null third
            // argument and the presenter class to the library.
            super("playerPresenter", PresenterType.LOCAL, null, EmbeddedPlayerPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPlayerPresenter((EmbeddedPlayerActivity)target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPlayerPresenter((EmbeddedPlayerActivity)target);
        }
    }
}
