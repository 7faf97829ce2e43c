/*
 * Sits between the history presenter and its screens as a HistoryView that turns each call into a
 * ViewCommand and forwards it. Every interface method follows the same sequence: build the
 * matching command and pass it to a.a. Then, only when b is non-null and non-empty, it casts each
 * entry of b to HistoryView, invokes the same method with the same arguments, and passes the
 * command to a.b. Each nested command stores its arguments and replays them through apply. Its
 * constructor fixes the tag and the Moxy strategy class.
 */
package com.daldator.shikimori.presentation.view.history;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import java.util.Iterator;
import java.util.List;

/**
 * Declares no fields of its own; the a and b used below come from the superclass.
 */
public class HistoryViewState extends com.a.a.b.a_2<HistoryView> implements HistoryView {

    @Override
    public void showData(List<?> data) {
        // The command keeps the very list reference it was given, since its constructor assigns it
        // directly.
        HistoryViewState.ShowDataCommand command = new HistoryViewState.ShowDataCommand(data);
        // a.a receives the command on every call, before any delivery and even when b is null or
        // empty.
        a.a(command);
        // With b null or empty, no view method runs and a.b is skipped, so only a.a sees this
        // command.
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                // Each entry gets the original list argument, the same reference the command
                // holds.
                view.showData(data);
            }

            // a.b gets the command only after every entry of b has been called; an exception from
            // any view skips it.
            a.b(command);
        }

    }

    @Override
    public void showPageLoading() {
        // Argument-free commands like this one carry only their tag; the a.a, b, a.b sequence
        // matches showData.
        HistoryViewState.ShowPageLoadingCommand command = new HistoryViewState.ShowPageLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.showPageLoading();
            }

            a.b(command);
        }

    }

    @Override
    public void hidePageLoading() {
        // Showing and hiding page loading are separate command classes, so a show followed by a
        // hide produces two commands, and neither cancels the other.
        HistoryViewState.HidePageLoadingCommand command = new HistoryViewState.HidePageLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.hidePageLoading();
            }

            a.b(command);
        }

    }

    @Override
    public void onAllData() {
        // Forwards onAllData to each entry of b; the command carries no data.
        HistoryViewState.AllDataCommand command = new HistoryViewState.AllDataCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.onAllData();
            }

            a.b(command);
        }
    }

    @Override
    public void showContent(boolean isVisible) {
        // The boolean is captured in the command, so true and false calls produce distinct
        // commands, each holding its own value.
        HistoryViewState.ShowContentCommand command = new HistoryViewState.ShowContentCommand(isVisible);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.showContent(isVisible);
            }

            a.b(command);
        }
    }

    @Override
    public void setTitle(String title) {
        // The title string is stored as given, null included, and passed unchanged to every view
        // and later to apply.
        HistoryViewState.SetTitleCommand command = new HistoryViewState.SetTitleCommand(title);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.setTitle(title);
            }

            a.b(command);
        }
    }

    @Override
    public void onShowLoading() {
        // The loading pair and the light-loading pair are four independent command classes;
        // nothing here pairs a show with its hide.
        HistoryViewState.ShowLoadingCommand command = new HistoryViewState.ShowLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.onShowLoading();
            }

            a.b(command);
        }
    }

    @Override
    public void onHideLoading() {
        HistoryViewState.HideLoadingCommand command = new HistoryViewState.HideLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.onHideLoading();
            }

            a.b(command);
        }
    }

    @Override
    public void onShowLightLoading() {
        HistoryViewState.ShowLightLoadingCommand command = new HistoryViewState.ShowLightLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.onShowLightLoading();
            }

            a.b(command);
        }
    }

    @Override
    public void showNetworkView() {
        // The network and empty views also use separate show and hide commands; each call still
        // reaches a.a when b holds no view.
        HistoryViewState.ShowNetworkViewCommand command = new HistoryViewState.ShowNetworkViewCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.showNetworkView();
            }

            a.b(command);
        }
    }

    @Override
    public void hideNetworkView() {
        HistoryViewState.HideNetworkViewCommand command = new HistoryViewState.HideNetworkViewCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.hideNetworkView();
            }

            a.b(command);
        }
    }

    @Override
    public void showEmptyView() {
        HistoryViewState.ShowEmptyViewCommand command = new HistoryViewState.ShowEmptyViewCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.showEmptyView();
            }

            a.b(command);
        }
    }

    @Override
    public void hideEmptyView() {
        HistoryViewState.HideEmptyViewCommand command = new HistoryViewState.HideEmptyViewCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.hideEmptyView();
            }

            a.b(command);
        }
    }

    @Override
    public void onHideLightLoading() {
        HistoryViewState.HideLightLoadingCommand command = new HistoryViewState.HideLightLoadingCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.onHideLightLoading();
            }

            a.b(command);
        }
    }

    @Override
    public void onBackPressed() {
        // Even a back press is wrapped in a command and passed to a.a, exactly like the calls
        // above that change what is shown.
        HistoryViewState.BackPressedCommand command = new HistoryViewState.BackPressedCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                HistoryView view = (HistoryView) iterator.next();
                view.onBackPressed();
            }

            a.b(command);
        }
    }

    /**
     * This is the only command built with AddToEndSingleStrategy. Every other command here uses
     * AddToEndStrategy.
     */
    public class ShowDataCommand extends ViewCommand<HistoryView> {
        /**
         * Holds the list reference passed to showData; apply hands it to the view unchanged.
         */
        public final List<?> data;

        ShowDataCommand(List<?> data) {
            // With AddToEndSingleStrategy, a newer command of this class replaces any earlier one
            // before being appended, so only the latest list is kept for replay.
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(HistoryView view) {
            view.showData(data);
        }
    }

    public class ShowPageLoadingCommand extends ViewCommand<HistoryView> {
        ShowPageLoadingCommand() {
            // The first argument is the tag; the strategy class decides how this command joins
            // those queued before it.
            super("showPageLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.showPageLoading();
        }
    }

    public class HidePageLoadingCommand extends ViewCommand<HistoryView> {
        HidePageLoadingCommand() {
            super("hidePageLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.hidePageLoading();
        }
    }

    public class AllDataCommand extends ViewCommand<HistoryView> {
        AllDataCommand() {
            super("onAllData", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.onAllData();
        }
    }

    public class BackPressedCommand extends ViewCommand<HistoryView> {
        BackPressedCommand() {
            super("onBackPressed", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.onBackPressed();
        }
    }

    public class HideLoadingCommand extends ViewCommand<HistoryView> {
        HideLoadingCommand() {
            // As in every command here, the tag is the name of the HistoryView method that apply
            // calls.
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.onHideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<HistoryView> {
        ShowLoadingCommand() {
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.onShowLoading();
        }
    }

    public class SetTitleCommand extends ViewCommand<HistoryView> {
        /**
         * Keeps the title given to setTitle for replay through apply.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(HistoryView view) {
            view.setTitle(title);
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand<HistoryView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.showEmptyView();
        }
    }

    public class HideEmptyViewCommand extends ViewCommand<HistoryView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.hideEmptyView();
        }
    }

    public class ShowNetworkViewCommand extends ViewCommand<HistoryView> {
        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.showNetworkView();
        }
    }

    public class HideNetworkViewCommand extends ViewCommand<HistoryView> {
        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.hideNetworkView();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<HistoryView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.onShowLightLoading();
        }
    }

    public class HideLightLoadingCommand extends ViewCommand<HistoryView> {
        HideLightLoadingCommand() {
            // AddToEndStrategy appends every command, so repeated hide calls each add a command of
            // this class.
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
            view.onHideLightLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<HistoryView> {
        /**
         * Captured once at construction, so a replay shows the visibility passed in that
         * particular call.
         */
        public final boolean visible;

        ShowContentCommand(boolean visible) {
            super("showContent", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(HistoryView view) {
            view.showContent(visible);
        }
    }
}
