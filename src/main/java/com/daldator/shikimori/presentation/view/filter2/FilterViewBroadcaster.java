/*
 * Turns each overridden FilterView call into a ViewCommand object and routes it in a fixed order:
 * the command goes to a.a first, then, only when b is non-null and non-empty, the same call is
 * made on every element of b in iteration order, and finally the command goes to a.b. The nested
 * command classes give their superclass the FilterView method name and a strategy class, hold the
 * call's arguments in final fields by reference, and repeat the call through apply(). Two
 * strategies appear: OneExecutionStateStrategy for onFiltersAccepted and onBackPressed,
 * AddToEndStrategy for the rest.
 */
package com.daldator.shikimori.presentation.view.filter2;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.daldator.shikimori.entity.common.presentation.SimpleListItem;
import com.daldator.shikimori.entity.search.filter.FilterItem;

import java.util.HashMap;
import java.util.List;

/**
 * View state that records each command and forwards it to the attached views.
 */
public class FilterViewBroadcaster extends com.a.a.b.a_2<FilterView> implements FilterView {

    @Override
    public void onFiltersAccepted(HashMap<String, List<FilterItem>> filter) {
        // A new command is built on every call, and a.a receives it before any view is touched,
        // even when b turns out to be null or empty.
        FiltersAcceptedCommand command = new FiltersAcceptedCommand(filter);
        a.a(command);
        // Both checks are needed, since the null test guards the isEmpty call; when either holds,
        // neither the loop nor a.b runs, so the command has passed through a.a only.
        if (b != null && !b.isEmpty()) {
            // Example: with two views in b, each gets onFiltersAccepted with the same map, in b's
            // iteration order, and a.b then receives the one command once.
            for (FilterView viewState : b) {
                // The map is not copied, so a change a view makes to it is also seen by later
                // views in this loop and by the stored command's apply().
                viewState.onFiltersAccepted(filter);
            }
            // a.b runs only after the loop finishes; an exception thrown by a view leaves this
            // line unreached for this command.
            a.b(command);
        }
    }

    @Override
    public void showData(List<?> data) {
        // The list reference is shared between the command and every view, so later changes to the
        // caller's list show up when apply() replays it.
        ShowDataCommand command = new ShowDataCommand(data);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.showData(data);
            }
            a.b(command);
        }
    }

    @Override
    public void showContent(boolean show) {
        // The boolean is copied into the command here, so a replay passes this call's value.
        ShowContentCommand command = new ShowContentCommand(show);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.showContent(show);
            }
            a.b(command);
        }
    }

    @Override
    public void showSimpleData(List<SimpleListItem> list) {
        ShowSimpleDataCommand command = new ShowSimpleDataCommand(list);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.showSimpleData(list);
            }
            a.b(command);
        }
    }

    @Override
    public void setResetEnabled(boolean enable) {
        // Same by-value capture as showContent: the flag is frozen into the command at this point.
        SetResetEnabledCommand command = new SetResetEnabledCommand(enable);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.setResetEnabled(enable);
            }
            a.b(command);
        }
    }

    @Override
    public void setTitle(String title) {
        // title is passed through without a null check; a null title reaches a.a, every view in b,
        // and later apply() calls unchanged.
        SetTitleCommand command = new SetTitleCommand(title);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.setTitle(title);
            }
            a.b(command);
        }
    }

    @Override
    public void showCustomData(List<?> list) {
        // The wildcard list type lets any element type through; the command stores it without
        // inspecting the elements.
        ShowCustomDataCommand command = new ShowCustomDataCommand(list);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.showCustomData(list);
            }
            a.b(command);
        }
    }

    @Override
    public void onShowLoading() {
        // Parameterless commands still get a fresh instance per call, so a.a and a.b see a
        // different object each time the method runs.
        ShowLoadingCommand command = new ShowLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.onShowLoading();
            }
            a.b(command);
        }
    }

    @Override
    public void onHideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.onHideLoading();
            }
            a.b(command);
        }
    }

    @Override
    public void onShowLightLoading() {
        ShowLightLoadingCommand command = new ShowLightLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.onShowLightLoading();
            }
            a.b(command);
        }
    }

    @Override
    public void showNetworkView() {
        // Show and hide pairs each have their own command, so a show followed by a hide means two
        // separate commands passed to a.a.
        ShowNetworkViewCommand command = new ShowNetworkViewCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.showNetworkView();
            }
            a.b(command);
        }
    }

    @Override
    public void hideNetworkView() {
        HideNetworkViewCommand command = new HideNetworkViewCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.hideNetworkView();
            }
            a.b(command);
        }
    }

    @Override
    public void showEmptyView() {
        ShowEmptyViewCommand command = new ShowEmptyViewCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.showEmptyView();
            }
            a.b(command);
        }
    }

    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand command = new HideEmptyViewCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.hideEmptyView();
            }
            a.b(command);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the neighbouring parameterless commands, this one is built with
        // OneExecutionStateStrategy, the same strategy as FiltersAcceptedCommand.
        BackPressedCommand command = new BackPressedCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.onBackPressed();
            }
            a.b(command);
        }
    }

    @Override
    public void onHideLightLoading() {
        // Called with b null or empty, this only reaches a.a, as in every method above.
        HideLightLoadingCommand command = new HideLightLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (FilterView viewState : b) {
                viewState.onHideLightLoading();
            }
            a.b(command);
        }
    }


    /**
     * This is the only command created with OneExecutionStateStrategy as its second argument;
     * every other command here uses AddToEndStrategy.
     */
    public class FiltersAcceptedCommand extends ViewCommand<FilterView> {
        public final HashMap<String, List<FilterItem>> filter;

        /**
         * Package-private, so code outside this package cannot build the command directly.
         */
        FiltersAcceptedCommand(HashMap<String, List<FilterItem>> filter) {
            // The first argument is the name of the FilterView method that apply() calls.
            super("onFiltersAccepted", OneExecutionStateStrategy.class);
            // Kept as a public final field: the reference is fixed once built, though the map it
            // refers to stays mutable.
            this.filter = filter;
        }

        @Override
        public void apply(FilterView mViewCommand) {
            // Replaying gives the view the same map reference that was broadcast, with whatever
            // contents it has at replay time.
            mViewCommand.onFiltersAccepted(filter);
        }
    }


    /**
     * The remaining command classes share one shape: a method name string, AddToEndStrategy as
     * the second argument, any parameters kept in final fields, and apply() calling the matching FilterView
     * method with those fields.
     */
    public class ShowDataCommand extends ViewCommand<FilterView> {
        public final List<?> data;

        ShowDataCommand(List<?> data) {
            // The name string must match the method that apply() calls, as it does in every command
            // here.
            super("showData", AddToEndStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(FilterView mViewCommand) {
            // If the list was changed after broadcasting, apply() hands over its current contents,
            // not a snapshot.
            mViewCommand.showData(data);
        }
    }


    public class ShowContentCommand extends ViewCommand<FilterView> {
        /**
         * The parameter is kept in a final field so that apply() can pass the same value on every
         * call.
         */
        public final boolean show;

        ShowContentCommand(boolean show) {
            super("showContent", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.showContent(show);
        }
    }


    public class ShowSimpleDataCommand extends ViewCommand<FilterView> {
        /**
         * A null list is stored as is; apply() would then pass null to showSimpleData.
         */
        public final List<SimpleListItem> list;

        ShowSimpleDataCommand(List<SimpleListItem> list) {
            super("showSimpleData", AddToEndStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.showSimpleData(list);
        }
    }


    public class SetResetEnabledCommand extends ViewCommand<FilterView> {
        public final boolean enable;

        SetResetEnabledCommand(boolean enable) {
            // The flag is fixed at construction; replaying always passes that value.
            super("setResetEnabled", AddToEndStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.setResetEnabled(enable);
        }
    }


    public class SetTitleCommand extends ViewCommand<FilterView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.setTitle(title);
        }
    }


    public class ShowCustomDataCommand extends ViewCommand<FilterView> {
        public final List<?> list;

        ShowCustomDataCommand(List<?> list) {
            super("showCustomData", AddToEndStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.showCustomData(list);
        }
    }


    /**
     * The parameterless commands carry no fields, so apply() makes the identical call on every
     * replay.
     */
    public class ShowLoadingCommand extends ViewCommand<FilterView> {
        ShowLoadingCommand() {
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.onShowLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<FilterView> {
        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.onHideLoading();
        }
    }


    public class ShowLightLoadingCommand extends ViewCommand<FilterView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.onShowLightLoading();
        }
    }


    public class ShowNetworkViewCommand extends ViewCommand<FilterView> {
        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.showNetworkView();
        }
    }


    public class HideNetworkViewCommand extends ViewCommand<FilterView> {
        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.hideNetworkView();
        }
    }


    public class ShowEmptyViewCommand extends ViewCommand<FilterView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.showEmptyView();
        }
    }


    public class HideEmptyViewCommand extends ViewCommand<FilterView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            mViewCommand.hideEmptyView();
        }
    }


    public class BackPressedCommand extends ViewCommand<FilterView> {
        BackPressedCommand() {
            super("onBackPressed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            // apply() uses no stored state, so each replay is a plain onBackPressed call on the
            // given view.
            mViewCommand.onBackPressed();
        }
    }


    public class HideLightLoadingCommand extends ViewCommand<FilterView> {
        HideLightLoadingCommand() {
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mViewCommand) {
            // The view receives onHideLightLoading, the same call the override makes on each
            // element of b.
            mViewCommand.onHideLightLoading();
        }
    }
}
