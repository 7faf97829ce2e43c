package com.daldator.shikimori.presentation.view.history;

import java.util.Iterator;
import java.util.List;

/**
 * Turns every HistoryView call into a command and forwards the call to each view in b. Every
 * method keeps the same order: a.a(command) first, then the call on each view, then a.b(command).
 * When b is null or empty, only a.a runs and a.b is skipped.
 */
public class HistoryViewState extends com.a.a.b.a_2<HistoryView> implements HistoryView {

    @Override
    public void showData(List<?> data) {
        HistoryViewState.ShowDataCommand command = new HistoryViewState.ShowDataCommand(data);
        a.a(command);
        // If a view throws, the remaining views are not called and a.b is never reached for this
        // command.
        if (b != null && !b.isEmpty()) {
            Iterator iterator = b.iterator();

            while (iterator.hasNext()) {
                // Each element of b is cast to HistoryView, so anything else stored there throws
                // ClassCastException.
                HistoryView view = (HistoryView) iterator.next();
                view.showData(data);
            }

            a.b(command);
        }

    }

    @Override
    public void showPageLoading() {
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
        // The flag is captured in the command, so a(view) passes the same value to whichever view
        // it is given.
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
        // A null title is stored and forwarded unchanged.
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
     * This is the only command built with com.a.a.b.a.a_2. Every other command here uses
     * com.a.a.b.a.b_2.
     */
    public class ShowDataCommand extends com.a.a.b.b_2<HistoryView> {
        public final List<?> data;

        /**
         * Keeps the caller's list reference rather than a copy, so a(view) hands over that same
         * list object, including any changes made to it since.
         */
        ShowDataCommand(List<?> data) {
            super("showData", com.a.a.b.a.a_2.class);
            this.data = data;
        }

        @Override
        public void a(HistoryView view) {
            view.showData(data);
        }
    }

    public class ShowPageLoadingCommand extends com.a.a.b.b_2<HistoryView> {
        ShowPageLoadingCommand() {
            super("showPageLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.showPageLoading();
        }
    }

    public class HidePageLoadingCommand extends com.a.a.b.b_2<HistoryView> {
        HidePageLoadingCommand() {
            super("hidePageLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.hidePageLoading();
        }
    }

    /**
     * The string is the name of the view method that a(view) calls, here onAllData, not the class
     * name. Every command in this class follows that rule.
     */
    public class AllDataCommand extends com.a.a.b.b_2<HistoryView> {
        AllDataCommand() {
            super("onAllData", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.onAllData();
        }
    }

    /**
     * onBackPressed is recorded and forwarded through the same a.a and a.b steps as any state
     * change.
     */
    public class BackPressedCommand extends com.a.a.b.b_2<HistoryView> {
        BackPressedCommand() {
            super("onBackPressed", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.onBackPressed();
        }
    }

    public class HideLoadingCommand extends com.a.a.b.b_2<HistoryView> {
        HideLoadingCommand() {
            super("onHideLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.onHideLoading();
        }
    }

    public class ShowLoadingCommand extends com.a.a.b.b_2<HistoryView> {
        ShowLoadingCommand() {
            super("onShowLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.onShowLoading();
        }
    }

    /**
     * The title is final, so this command always passes the value it was built with.
     */
    public class SetTitleCommand extends com.a.a.b.b_2<HistoryView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", com.a.a.b.a.b_2.class);
            this.title = title;
        }

        @Override
        public void a(HistoryView view) {
            view.setTitle(title);
        }
    }

    public class ShowEmptyViewCommand extends com.a.a.b.b_2<HistoryView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.showEmptyView();
        }
    }

    public class HideEmptyViewCommand extends com.a.a.b.b_2<HistoryView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.hideEmptyView();
        }
    }

    public class ShowNetworkViewCommand extends com.a.a.b.b_2<HistoryView> {
        ShowNetworkViewCommand() {
            super("showNetworkView", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.showNetworkView();
        }
    }

    public class HideNetworkViewCommand extends com.a.a.b.b_2<HistoryView> {
        HideNetworkViewCommand() {
            super("hideNetworkView", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.hideNetworkView();
        }
    }

    public class ShowLightLoadingCommand extends com.a.a.b.b_2<HistoryView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.onShowLightLoading();
        }
    }

    public class HideLightLoadingCommand extends com.a.a.b.b_2<HistoryView> {
        HideLightLoadingCommand() {
            super("onHideLightLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.onHideLightLoading();
        }
    }

    /**
     * The visibility is final, so one command always passes the same value.
     */
    public class ShowContentCommand extends com.a.a.b.b_2<HistoryView> {
        public final boolean visible;

        ShowContentCommand(boolean visible) {
            super("showContent", com.a.a.b.a.b_2.class);
            this.visible = visible;
        }

        @Override
        public void a(HistoryView view) {
            view.showContent(visible);
        }
    }
}
