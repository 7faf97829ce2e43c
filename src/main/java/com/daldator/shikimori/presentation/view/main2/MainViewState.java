/*
 * Implements MainView by turning each call into a ViewCommand instead of acting on a screen
 * itself. Each method builds its command and passes it to a.a. It then forwards the same call to
 * every MainView in b, and only after that passes the command to a.b. If b is null or empty, the
 * method stops right after a.a. Each nested command class captures one call's arguments and
 * re-issues that call through apply, tagged with a name string and the AddToEndStrategy class.
 */
package com.daldator.shikimori.presentation.view.main2;

import com.a.a.b.a_2;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Because this class implements MainView, any method added to MainView or BaseView needs a method
 * here and a matching command class.
 */
public class MainViewState extends a_2<MainView> implements MainView {

    @Override
    public void showContent(boolean animate) {
        // The animate flag is kept in the command, so replaying it repeats the same value; for
        // example, showContent(true) yields a command whose apply calls showContent(true).
        ShowContentCommand showContentCommand = new ShowContentCommand(animate);
        // This step runs before b is checked, so it happens even when no view is attached and the
        // method returns early.
        a.a(showContentCommand);

        // With no attached views, no view gets the call and a.b is skipped, but the command has
        // already gone through a.a.
        if (b == null || b.isEmpty()) return;

        // Each attached view receives the call directly with the original arguments, in b's
        // iteration order.
        for (MainView view : b) {
            view.showContent(animate);
        }

        // Reached only after every view in b has returned normally; if a view throws, this step is
        // skipped.
        a.b(showContentCommand);
    }

    @Override
    public void setTitle(String title) {
        // The title reference is stored as given, including null, and replayed unchanged.
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        a.a(setTitleCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.setTitle(title);
        }

        a.b(setTitleCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        a.a(showLoadingCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.showLoading();
        }

        a.b(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        a.a(hideLoadingCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.hideLoading();
        }

        a.b(hideLoadingCommand);
    }

    @Override
    public void showLightLoading() {
        ShowLightLoadingCommand showLightLoadingCommand = new ShowLightLoadingCommand();
        a.a(showLightLoadingCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.showLightLoading();
        }

        a.b(showLightLoadingCommand);
    }

    @Override
    public void showNetworkView() {
        ShowNetworkViewCommand showNetworkViewCommand = new ShowNetworkViewCommand();
        a.a(showNetworkViewCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.showNetworkView();
        }

        a.b(showNetworkViewCommand);
    }

    @Override
    public void hideNetworkView() {
        HideNetworkViewCommand hideNetworkViewCommand = new HideNetworkViewCommand();
        a.a(hideNetworkViewCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.hideNetworkView();
        }

        a.b(hideNetworkViewCommand);
    }

    @Override
    public void showEmptyView() {
        ShowEmptyViewCommand showEmptyViewCommand = new ShowEmptyViewCommand();
        a.a(showEmptyViewCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.showEmptyView();
        }

        a.b(showEmptyViewCommand);
    }

    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand hideEmptyViewCommand = new HideEmptyViewCommand();
        a.a(hideEmptyViewCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.hideEmptyView();
        }

        a.b(hideEmptyViewCommand);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the same command path as display changes, with the same early
        // return when b is empty.
        BackPressedCommand backPressedCommand = new BackPressedCommand();
        a.a(backPressedCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.onBackPressed();
        }

        a.b(backPressedCommand);
    }

    @Override
    public void hideLightLoading() {
        HideLightLoadingCommand hideLightLoadingCommand = new HideLightLoadingCommand();
        a.a(hideLightLoadingCommand);

        if (b == null || b.isEmpty()) return;

        for (MainView view : b) {
            view.hideLightLoading();
        }

        a.b(hideLightLoadingCommand);
    }

    /**
     * Captures one showContent call; apply replays it on whatever view it is given, independent of
     * b.
     */
    public class ShowContentCommand extends ViewCommand<MainView> {
        public final boolean animate;

        ShowContentCommand(boolean animate) {
            // The first argument is the command's tag; the second is the strategy class the
            // library uses to decide how the command is kept.
            super("showContent", AddToEndStrategy.class);
            this.animate = animate;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showContent(animate);
        }
    }

    public class SetTitleCommand extends ViewCommand<MainView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MainView> {
        ShowLoadingCommand() {
            // The tag "onShowLoading" differs from the method name, while apply still calls
            // showLoading directly.
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MainView> {
        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<MainView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showLightLoading();
        }
    }

    public class ShowNetworkViewCommand extends ViewCommand<MainView> {
        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showNetworkView();
        }
    }

    public class HideNetworkViewCommand extends ViewCommand<MainView> {
        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.hideNetworkView();
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand<MainView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.showEmptyView();
        }
    }

    public class HideEmptyViewCommand extends ViewCommand<MainView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.hideEmptyView();
        }
    }

    /**
     * Holds no arguments; apply simply calls onBackPressed on the given view.
     */
    public class BackPressedCommand extends ViewCommand<MainView> {
        BackPressedCommand() {
            super("onBackPressed", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.onBackPressed();
        }
    }

    public class HideLightLoadingCommand extends ViewCommand<MainView> {
        HideLightLoadingCommand() {
            // Like the loading commands, this tag carries an "on" prefix that the method name
            // hideLightLoading lacks.
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mvpView) {
            mvpView.hideLightLoading();
        }
    }
}
