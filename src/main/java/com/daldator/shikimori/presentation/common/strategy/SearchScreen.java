package com.daldator.shikimori.presentation.common.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.Iterator;
import java.util.List;

/**
 * The search state of a screen: commands with the same tag are one state, so only the latest of
 * them is kept (at the end) and replayed to a view that attaches again.
 */
public class SearchScreen implements StateStrategy {
    @Override
    public <View extends MvpView> void beforeApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand) {
        // Removes every earlier command with the same tag, not only the first, so duplicates of
        // one state never pile up.
        Iterator<ViewCommand<View>> iterator = currentState.iterator();
        while (iterator.hasNext()) {
            // Each tag must be non-null, or equals throws NullPointerException here.
            if (iterator.next().getTag().equals(incomingCommand.getTag())) iterator.remove();
        }
        // The incoming command goes last, so it is replayed after the commands kept from other
        // states.
        currentState.add(incomingCommand);
    }

    @Override
    public <View extends MvpView> void afterApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand) {
    }
}
