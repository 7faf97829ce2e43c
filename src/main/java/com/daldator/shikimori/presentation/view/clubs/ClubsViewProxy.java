/*
 * Implements the ClubsView calls by wrapping each one in a ViewCommand and running a fixed
 * three-step sequence. First the command goes to a.a, then each view held in b receives the call
 * directly, then the same command goes to a.b. When b is null or empty, only the first step
 * happens. Each nested command class stores the call's arguments when it is built, and its apply
 * repeats the call on whatever view it is given, so a recorded command can be applied to a view
 * later. Fields a and b are inherited from com.a.a.b.a_2 rather than declared here.
 */
package com.daldator.shikimori.presentation.view.clubs;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.daldator.shikimori.entity.clubs.domain.Club;

import java.util.List;

public class ClubsViewProxy extends com.a.a.b.a_2<ClubsView>
        implements ClubsView {

    @Override
    public void showData(List<Club> clubs) {
        // The command keeps the caller's list instance itself, so changes made to that list before
        // a later apply are what a view sees on replay.
        ShowDataCommand command = new ShowDataCommand(clubs);
        a.a(command);

        // Delivery and the a.b step are both skipped when b is null or empty; a.a has already
        // received the command by then, so that step runs whether or not a view is attached.
        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.showData(clubs);
            }

            // a.b gets the same command object only after every view in b has run the call.
            a.b(command);
        }
    }

    @Override
    public void showContent(boolean visible) {
        ShowContentCommand command = new ShowContentCommand(visible);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.showContent(visible);
            }

            a.b(command);
        }
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.setTitle(title);
            }

            a.b(command);
        }
    }

    @Override
    public void showClubsCount(int clubCount) {
        ShowClubsCountCommand command = new ShowClubsCountCommand(clubCount);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.showClubsCount(clubCount);
            }

            a.b(command);
        }
    }

    @Override
    public void onShowLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.onShowLoading();
            }

            a.b(command);
        }
    }

    @Override
    public void onHideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.onHideLoading();
            }

            a.b(command);
        }
    }

    @Override
    public void onShowLightLoading() {
        ShowLightLoadingCommand command = new ShowLightLoadingCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.onShowLightLoading();
            }

            a.b(command);
        }
    }

    @Override
    public void showNetworkView() {
        ShowNetworkViewCommand command = new ShowNetworkViewCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.showNetworkView();
            }

            a.b(command);
        }
    }

    @Override
    public void hideNetworkView() {
        HideNetworkViewCommand command = new HideNetworkViewCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.hideNetworkView();
            }

            a.b(command);
        }
    }

    @Override
    public void showEmptyView() {
        ShowEmptyViewCommand command = new ShowEmptyViewCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.showEmptyView();
            }

            a.b(command);
        }
    }

    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand command = new HideEmptyViewCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.hideEmptyView();
            }

            a.b(command);
        }
    }

    @Override
    public void onBackPressed() {
        BackPressedCommand command = new BackPressedCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.onBackPressed();
            }

            a.b(command);
        }
    }

    @Override
    public void onHideLightLoading() {
        HideLightLoadingCommand command = new HideLightLoadingCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ClubsView view : b) {
                view.onHideLightLoading();
            }

            a.b(command);
        }
    }

    /**
     * Each nested command pairs a tag equal to the ClubsView method name with AddToEndStrategy,
     * and its apply repeats that single call on the given view, so the framework can replay it to
     * views attached later.
     */
    public class ShowDataCommand extends ViewCommand<ClubsView> {

        /**
         * Public and final: readers of the command see exactly the list reference that was given
         * to showData.
         */
        public final List<Club> clubs;

        ShowDataCommand(List<Club> clubs) {
            super("showData", AddToEndStrategy.class);
            this.clubs = clubs;
        }

        @Override
        public void apply(ClubsView view) {
            view.showData(clubs);
        }
    }

    public class ShowContentCommand extends ViewCommand<ClubsView> {

        /**
         * Captured at construction; apply passes the same flag back to showContent.
         */
        public final boolean visible;

        ShowContentCommand(boolean visible) {
            super("showContent", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ClubsView view) {
            view.showContent(visible);
        }
    }

    public class SetTitleCommand extends ViewCommand<ClubsView> {

        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ClubsView view) {
            view.setTitle(title);
        }
    }

    /**
     * The tag showClubsCount differs from showData's tag, so the two kinds of command are told
     * apart by tag.
     */
    public class ShowClubsCountCommand extends ViewCommand<ClubsView> {

        public final int clubCount;

        ShowClubsCountCommand(int clubCount) {
            super("showClubsCount", AddToEndStrategy.class);
            this.clubCount = clubCount;
        }

        @Override
        public void apply(ClubsView view) {
            view.showClubsCount(clubCount);
        }
    }

    /**
     * Argument-free commands like this one differ only in their tag and in which view method apply
     * invokes.
     */
    public class ShowLoadingCommand extends ViewCommand<ClubsView> {

        ShowLoadingCommand() {
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.onShowLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ClubsView> {

        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.onHideLoading();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<ClubsView> {

        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.onShowLightLoading();
        }
    }

    public class ShowNetworkViewCommand extends ViewCommand<ClubsView> {

        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.showNetworkView();
        }
    }

    public class HideNetworkViewCommand extends ViewCommand<ClubsView> {

        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.hideNetworkView();
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand<ClubsView> {

        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.showEmptyView();
        }
    }

    public class HideEmptyViewCommand extends ViewCommand<ClubsView> {

        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.hideEmptyView();
        }
    }

    /**
     * The tag onBackPressed matches the proxy method that builds this command, and apply calls
     * view.onBackPressed.
     */
    public class BackPressedCommand extends ViewCommand<ClubsView> {

        BackPressedCommand() {
            super("onBackPressed", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.onBackPressed();
        }
    }

    /**
     * The last command class; its tag onHideLightLoading matches the method that builds it.
     */
    public class HideLightLoadingCommand extends ViewCommand<ClubsView> {

        HideLightLoadingCommand() {
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ClubsView view) {
            view.onHideLightLoading();
        }
    }
}
