/*
 * Implements FilterView by turning every view call into a ViewCommand object and routing it
 * through the inherited fields a and b. Each method takes the same four steps. It builds the
 * command from its arguments and hands it to a.a. It returns early when b is null or empty.
 * Otherwise it invokes the same method with the same arguments on every FilterView in b, then
 * hands the command to a.b. Each nested command class records a method name, a strategy class and
 * the call's arguments, and its apply repeats that one call on whatever view it is given.
 */
package com.daldator.shikimori.presentation.view.filter;

import com.a.a.b.a_2;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.daldator.shikimori.entity.search.filter.FilterItem;

import java.util.HashMap;
import java.util.List;

public class FilterViewState extends a_2<FilterView> implements FilterView {
    @Override
    public void onFiltersAccepted(HashMap<String, List<FilterItem>> filters) {
        FiltersAcceptedCommand command = new FiltersAcceptedCommand(filters);
        // The command reaches a.a before b is checked, so this step runs even when no view is
        // present.
        a.a(command);

        // Returning here skips both the direct calls and a.b, so with b empty, a.a is the only
        // call that sees this command.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Every view in b receives the same map reference that the command holds, not a copy.
        for (FilterView viewCommands : b) {
            viewCommands.onFiltersAccepted(filters);
        }

        // a.b runs only after every view in b has been called; if one of those calls throws, a.b
        // is not reached.
        a.b(command);
    }

    @Override
    public void showData(List<?> data) {
        // The list is a wildcard List passed along as given, so no element type is checked on this
        // path.
        ShowDataCommand command = new ShowDataCommand(data);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.showData(data);
        }

        a.b(command);
    }

    @Override
    public void showContent(boolean show) {
        // The boolean is captured in the command so that a later apply passes the same value.
        ShowContentCommand command = new ShowContentCommand(show);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.showContent(show);
        }

        a.b(command);
    }

    @Override
    public void setResetEnabled(boolean enabled) {
        SetResetEnabledCommand command = new SetResetEnabledCommand(enabled);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.setResetEnabled(enabled);
        }

        a.b(command);
    }

    @Override
    public void setTitle(String title) {
        // A null title is not rejected here; it is stored in the command and passed to each view
        // unchanged.
        SetTitleCommand command = new SetTitleCommand(title);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.setTitle(title);
        }

        a.b(command);
    }

    @Override
    public void onShowLoading() {
        // Commands without arguments carry only their method name and strategy, so every instance
        // built here has the same effect when applied.
        ShowLoadingCommand command = new ShowLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.onShowLoading();
        }

        a.b(command);
    }

    @Override
    public void onHideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.onHideLoading();
        }

        a.b(command);
    }

    @Override
    public void onShowLightLoading() {
        ShowLightLoadingCommand command = new ShowLightLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.onShowLightLoading();
        }

        a.b(command);
    }

    @Override
    public void showNetworkView() {
        // showNetworkView and hideNetworkView build separate commands with different method names
        // rather than one command holding a flag.
        ShowNetworkViewCommand command = new ShowNetworkViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.showNetworkView();
        }

        a.b(command);
    }

    @Override
    public void hideNetworkView() {
        HideNetworkViewCommand command = new HideNetworkViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.hideNetworkView();
        }

        a.b(command);
    }

    @Override
    public void showEmptyView() {
        ShowEmptyViewCommand command = new ShowEmptyViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.showEmptyView();
        }

        a.b(command);
    }

    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand command = new HideEmptyViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.hideEmptyView();
        }

        a.b(command);
    }

    @Override
    public void onBackPressed() {
        // Back presses take the same path as display changes, so a back press also becomes a
        // command that goes to a.a and a.b.
        BackPressedCommand command = new BackPressedCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.onBackPressed();
        }

        a.b(command);
    }

    @Override
    public void onHideLightLoading() {
        HideLightLoadingCommand command = new HideLightLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.onHideLightLoading();
        }

        a.b(command);
    }

    /**
     * Every command below sends its method name and a strategy class to ViewCommand; the method name
     * identifies the command.
     */
    public class HideLightLoadingCommand extends ViewCommand<FilterView> {
        HideLightLoadingCommand() {
            // Commands built this way share the strategy class AddToEndStrategy, unlike
            // FiltersAcceptedCommand, which uses OneExecutionStateStrategy.
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            // apply calls the matching method on whichever view it receives, and that view need
            // not be one of those in b.
            mBaseView.onHideLightLoading();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<FilterView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.onShowLightLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<FilterView> {
        /**
         * Public and final, so the value fixed at construction is the one apply passes on.
         */
        public final boolean show;

        ShowContentCommand(boolean show) {
            super("showContent", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.showContent(show);
        }
    }

    public class HideNetworkViewCommand extends ViewCommand<FilterView> {
        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.hideNetworkView();
        }
    }

    public class ShowNetworkViewCommand extends ViewCommand<FilterView> {
        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.showNetworkView();
        }
    }

    public class HideEmptyViewCommand extends ViewCommand<FilterView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.hideEmptyView();
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand<FilterView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.showEmptyView();
        }
    }


    public class SetTitleCommand extends ViewCommand<FilterView> {
        /**
         * Holds the title as given, including null, and apply forwards it unchanged.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.setTitle(title);
        }
    }


    public class HideLoadingCommand extends ViewCommand<FilterView> {
        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.onHideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FilterView> {
        ShowLoadingCommand() {
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.onShowLoading();
        }
    }

    public class BackPressedCommand extends ViewCommand<FilterView> {
        BackPressedCommand() {
            super("onBackPressed", AddToEndStrategy.class);
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.onBackPressed();
        }
    }

    public class FiltersAcceptedCommand extends ViewCommand<FilterView> {
        /**
         * Holds the caller's map itself, so changes made to that map after onFiltersAccepted are
         * visible when apply runs.
         */
        public final HashMap<String, List<FilterItem>> filters;

        FiltersAcceptedCommand(HashMap<String, List<FilterItem>> filters) {
            // This is the one command given OneExecutionStateStrategy as its strategy, so it is stored and
            // replayed under different rules from the others.
            super("onFiltersAccepted", OneExecutionStateStrategy.class);
            this.filters = filters;
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.onFiltersAccepted(filters);
        }
    }


    public class SetResetEnabledCommand extends ViewCommand<FilterView> {
        /**
         * Fixed at construction. apply passes this value, not whatever state the view has at that
         * moment.
         */
        public final boolean enabled;

        SetResetEnabledCommand(boolean enabled) {
            super("setResetEnabled", AddToEndStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.setResetEnabled(enabled);
        }
    }

    public class ShowDataCommand extends ViewCommand<FilterView> {
        /**
         * Holds the caller's list reference, so changes made to that list after showData are
         * visible when the command is applied.
         */
        public final List<?> data;

        ShowDataCommand(List<?> data) {
            super("showData", AddToEndStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(FilterView mBaseView) {
            mBaseView.showData(data);
        }
    }
}
