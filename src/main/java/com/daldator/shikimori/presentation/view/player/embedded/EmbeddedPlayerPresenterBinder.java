package com.daldator.shikimori.presentation.view.player.embedded;

import com.a.a.g_2;
import com.daldator.shikimori.presentation.presenter.player.EmbeddedPlayerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the player presenter into the embedded player activity. It supplies exactly one binding,
 * so the list is sized to one.
 */
public class EmbeddedPlayerPresenterBinder extends g_2<EmbeddedPlayerActivity> {
    @Override
    public List<com.a.a.a.a_2<EmbeddedPlayerActivity>> a() {
        List bindings = new ArrayList(1);
        ((List)bindings).add(new EmbeddedPlayerPresenterBinder.PlayerPresenterBinding());
        return (List<com.a.a.a.a_2<EmbeddedPlayerActivity>>)bindings;
    }
    
    public class PlayerPresenterBinding extends com.a.a.a.a_2 {
        public com.a.a.d_2<?> getPlayerPresenter(EmbeddedPlayerActivity target) {
            // The activity itself creates the presenter, so the binding only forwards to its
            // factory method.
            return target.providePresenter();
        }
        
        public void setPlayerPresenter(EmbeddedPlayerActivity target, com.a.a.d_2 presenter) {
            // The cast assumes the framework passes back the same presenter type that was declared
            // in the constructor.
            target.playerPresenter = (EmbeddedPlayerPresenter)presenter;
        }
        
        public PlayerPresenterBinding() {
            // This registers the field name "playerPresenter" as a local presenter of type
            // EmbeddedPlayerPresenter, with no tag given.
            super("playerPresenter", com.a.a.a.b_2.LOCAL, null, EmbeddedPlayerPresenter.class);
        }

        @Override
        public void a(Object target, com.a.a.d_2 presenter) {
            setPlayerPresenter((EmbeddedPlayerActivity)target, presenter);
        }

        @Override
        public com.a.a.d_2 b(Object target) {
            return getPlayerPresenter((EmbeddedPlayerActivity)target);
        }
    }
}
