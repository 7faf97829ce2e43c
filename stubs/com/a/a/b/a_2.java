package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Set;

/**
 * Stand-in: Moxy's {@link MvpViewState} under its short name. {@code a} hands commands on to the
 * view commands' before/after apply, {@code b} is the set of attached views.
 */
public abstract class a_2<V extends MvpView> extends MvpViewState<V> {
    protected final Commands a = new Commands();
    protected final Set<V> b = mViews;

    public class Commands {
        public void a(ViewCommand<V> command) {
            mViewCommands.beforeApply(command);
        }

        public void b(ViewCommand<V> command) {
            mViewCommands.afterApply(command);
        }
    }
}
