/*
 * Turns each MainView call into a ViewCommand object and routes it in a fixed order. The object is
 * passed to a.a, the same call is made directly on every MainView in b, and the object is then
 * passed to a.b. When b is null or empty, the method stops after a.a, so no view is called and a.b
 * never receives that command. Each nested command saves the call's arguments in final fields, and
 * its apply method repeats that call on whatever MainView it is given. Only showContent and
 * setTitle carry arguments; every other command records just its name and strategy.
 */
package com.daldator.shikimori.presentation.view.main;

import com.a.a.b.a_2;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Because this concrete class implements MainView, a new abstract method in that interface needs a
 * method here as well. To fit the pattern, it also needs its own nested ViewCommand subclass
 * below.
 */
public class MainViewState extends a_2<MainView> implements MainView {
    @Override
    public void rateActionOrClearBackStack() {
        // The command is built and handed to a.a before b is checked, so it reaches a.a even when
        // no view is present.
        RateActionOrClearBackStackCommand command = new RateActionOrClearBackStackCommand();
        a.a(command);

        // A null b and an empty b are handled the same way: the early return skips both the view
        // loop and a.b.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.rateActionOrClearBackStack();
        }

        // a.b is reached only after the loop finishes; if any view's method throws, the exception
        // leaves this method and a.b is not called.
        a.b(command);
    }

    @Override
    public void showContent(boolean animated) {
        // The flag is captured in the command, so a later apply repeats the same value:
        // showContent(false) stores animated = false, and apply calls showContent(false).
        ShowContentCommand command = new ShowContentCommand(animated);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.showContent(animated);
        }

        a.b(command);
    }

    @Override
    public void setTitle(String title) {
        // title is stored without any check, so a null title goes to every view and is kept in the
        // command as null.
        SetTitleCommand command = new SetTitleCommand(title);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.setTitle(title);
        }

        a.b(command);
    }

    @Override
    public void onShowLoading() {
        // onShowLoading and onHideLoading build separate commands, one per call, rather than a
        // single command holding a flag.
        ShowLoadingCommand command = new ShowLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.onShowLoading();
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

        for (MainView v : b) {
            v.onHideLoading();
        }

        a.b(command);
    }

    @Override
    public void onShowLightLoading() {
        // The light-loading pair is separate from onShowLoading and onHideLoading, and each of the
        // four calls has its own command class.
        ShowLightLoadingCommand command = new ShowLightLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.onShowLightLoading();
        }

        a.b(command);
    }

    @Override
    public void showNetworkView() {
        // The network and empty-view calls follow the same steps and pass no arguments, so their
        // commands differ only by name and apply target.
        ShowNetworkViewCommand command = new ShowNetworkViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.showNetworkView();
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

        for (MainView v : b) {
            v.hideNetworkView();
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

        for (MainView v : b) {
            v.showEmptyView();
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

        for (MainView v : b) {
            v.hideEmptyView();
        }

        a.b(command);
    }

    @Override
    public void clearMoreBackStack() {
        // The strategy for ClearMoreBackStackCommand is fixed in that class's constructor, not
        // here, so changing its strategy means editing only the command class.
        ClearMoreBackStackCommand command = new ClearMoreBackStackCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.clearMoreBackStack();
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

        for (MainView v : b) {
            v.onHideLightLoading();
        }

        a.b(command);
    }

    @Override
    public void clearMainBackStack() {
        ClearMainBackStackCommand command = new ClearMainBackStackCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.clearMainBackStack();
        }

        a.b(command);
    }

    @Override
    public void searchActionOrClearSearchBackStack() {
        // The call name joins two actions, but this method does not choose between them; it only
        // forwards the single call to each view and passes the command to a.a and a.b.
        SearchActionOrClearSearchBackStackCommand command = new SearchActionOrClearSearchBackStackCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.searchActionOrClearSearchBackStack();
        }

        a.b(command);
    }

    @Override
    public void clearCalendarBackStack() {
        // Uses the same four steps as the other back-stack calls; only the command class and the
        // view method differ.
        ClearCalendarBackStackCommand command = new ClearCalendarBackStackCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (MainView v : b) {
            v.clearCalendarBackStack();
        }

        a.b(command);
    }

    /**
     * Back-stack commands pass OneExecutionStateStrategy as the second constructor argument, while the show,
     * hide and title commands pass AddToEndStrategy, so the two groups are handled differently by
     * the view state.
     */
    public class ClearCalendarBackStackCommand extends ViewCommand<MainView> {

        /**
         * The first argument matches the MainView method that apply calls, clearCalendarBackStack;
         * each command in this class passes its own method name here.
         */
        ClearCalendarBackStackCommand() {
            super("clearCalendarBackStack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            // apply repeats the call on the view it is given and does not touch a or b.
            mainView.clearCalendarBackStack();
        }
    }

    /**
     * The command classes are inner, not static, so every instance keeps a reference to the
     * MainViewState that created it. Their constructors are package-private, so code in other
     * packages cannot create them.
     */
    public class ClearMainBackStackCommand extends ViewCommand<MainView> {

        ClearMainBackStackCommand() {
            super("clearMainBackStack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.clearMainBackStack();
        }
    }

    public class ClearMoreBackStackCommand extends ViewCommand<MainView> {

        ClearMoreBackStackCommand() {
            super("clearMoreBackStack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.clearMoreBackStack();
        }
    }

    public class SearchActionOrClearSearchBackStackCommand extends ViewCommand<MainView> {

        /**
         * Keep the name string identical to the MainView method name; here it is
         * searchActionOrClearSearchBackStack, which is also the method apply calls.
         */
        SearchActionOrClearSearchBackStackCommand() {
            super("searchActionOrClearSearchBackStack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.searchActionOrClearSearchBackStack();
        }
    }

    public class HideLightLoadingCommand extends ViewCommand<MainView> {

        HideLightLoadingCommand() {
            // Loading, empty, network, content and title commands all use AddToEndStrategy, unlike
            // the back-stack group.
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.onHideLightLoading();
        }
    }

    public class HideEmptyViewCommand extends ViewCommand<MainView> {

        HideEmptyViewCommand() {
            // hideEmptyView and showEmptyView are separate commands with separate names, so each
            // call produces its own object.
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.hideEmptyView();
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand<MainView> {

        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showEmptyView();
        }
    }


    public class HideNetworkViewCommand extends ViewCommand<MainView> {

        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.hideNetworkView();
        }
    }

    public class ShowNetworkViewCommand extends ViewCommand<MainView> {

        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showNetworkView();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<MainView> {

        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.onShowLightLoading();

        }
    }

    public class ShowContentCommand extends ViewCommand<MainView> {

        /**
         * Public and final: the value is fixed when the command is built and can be read from
         * outside, but it cannot be reassigned.
         */
        public final boolean animated;

        ShowContentCommand(boolean animated) {
            super("showContent", AddToEndStrategy.class);
            this.animated = animated;
        }

        @Override
        public void apply(MainView mainView) {
            // Replays the call with the stored flag, not with the current state of any view.
            mainView.showContent(animated);
        }
    }


    public class SetTitleCommand extends ViewCommand<MainView> {

        /**
         * Holds the exact reference passed to setTitle; because String is immutable, apply repeats
         * the same text.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.setTitle(title);
        }
    }

    public class HideLoadingCommand extends ViewCommand<MainView> {

        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.onHideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MainView> {

        ShowLoadingCommand() {
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.onShowLoading();
        }
    }

    public class RateActionOrClearBackStackCommand extends ViewCommand<MainView> {

        /**
         * The rate action's command also passes OneExecutionStateStrategy, like the clear and
         * search commands and unlike the loading, view and title commands.
         */
        RateActionOrClearBackStackCommand() {
            super("rateActionOrClearBackStack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            // Repeats rateActionOrClearBackStack with no arguments, matching the no-argument
            // method above.
            mainView.rateActionOrClearBackStack();
        }
    }
}
