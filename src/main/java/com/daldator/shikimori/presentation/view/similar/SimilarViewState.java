/*
 * Implements SimilarView by wrapping each call in a ViewCommand. Each method builds the command
 * and hands it to a.a. It then calls the same method on every SimilarView in b, and afterwards
 * hands the command to a.b. If b is null or empty, the method returns right after a.a. Each
 * command keeps its arguments in public final fields and replays the call on a given view through
 * apply. The showData and showStatusDialog commands add list and dialog arguments to the shared
 * set of BaseView commands.
 */
package com.daldator.shikimori.presentation.view.similar;

import com.a.a.b.a_2;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.daldator.shikimori.entity.rates.domain.LocalizedName;

import java.util.List;

/**
 * Since this class is itself a SimilarView, every method added to SimilarView or BaseView needs a
 * method here plus a command class.
 */
public class SimilarViewState extends a_2<SimilarView> implements SimilarView {

    @Override
    public void showStatusDialog(long statusId, String statusTitle, LocalizedName targetType, boolean dismissable) {
        // The interface's targetType and dismissable values end up in the command's fields status
        // and dismissible.
        ShowStatusDialogCommand showStatusDialogCommand = new ShowStatusDialogCommand(statusId, statusTitle, targetType, dismissable);
        // As in every method here, the command goes to a.a before the attached views are checked.
        a.a(showStatusDialogCommand);

        // No attached view means no dialog call and no a.b step for this command.
        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.showStatusDialog(statusId, statusTitle, targetType, dismissable);
        }

        // Reached only after each view's showStatusDialog has returned normally.
        a.b(showStatusDialogCommand);
    }

    @Override
    public void showData(List<?> items) {
        // The command keeps the same list reference, not a copy, so a replay through apply shows
        // whatever the list holds at that time.
        ShowDataCommand showDataCommand = new ShowDataCommand(items);
        a.a(showDataCommand);

        if (b == null || b.isEmpty()) return;

        // Each view gets the very list object the command holds.
        for (SimilarView view : b) {
            view.showData(items);
        }

        a.b(showDataCommand);
    }

    @Override
    public void showContent(boolean animate) {
        ShowContentCommand showContentCommand = new ShowContentCommand(animate);
        a.a(showContentCommand);

        if (b == null || b.isEmpty()) return;

        // Same order as elsewhere: a.a first, then the views, then a.b.
        for (SimilarView view : b) {
            view.showContent(animate);
        }

        a.b(showContentCommand);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        a.a(setTitleCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.setTitle(title);
        }

        a.b(setTitleCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        a.a(showLoadingCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.showLoading();
        }

        a.b(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        a.a(hideLoadingCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.hideLoading();
        }

        a.b(hideLoadingCommand);
    }

    @Override
    public void showLightLoading() {
        ShowLightLoadingCommand showLightLoadingCommand = new ShowLightLoadingCommand();
        a.a(showLightLoadingCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.showLightLoading();
        }

        a.b(showLightLoadingCommand);
    }

    @Override
    public void showNetworkView() {
        ShowNetworkViewCommand showNetworkViewCommand = new ShowNetworkViewCommand();
        a.a(showNetworkViewCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.showNetworkView();
        }

        a.b(showNetworkViewCommand);
    }

    @Override
    public void hideNetworkView() {
        HideNetworkViewCommand hideNetworkViewCommand = new HideNetworkViewCommand();
        a.a(hideNetworkViewCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.hideNetworkView();
        }

        a.b(hideNetworkViewCommand);
    }

    @Override
    public void showEmptyView() {
        ShowEmptyViewCommand showEmptyViewCommand = new ShowEmptyViewCommand();
        a.a(showEmptyViewCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.showEmptyView();
        }

        a.b(showEmptyViewCommand);
    }

    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand hideEmptyViewCommand = new HideEmptyViewCommand();
        a.a(hideEmptyViewCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.hideEmptyView();
        }

        a.b(hideEmptyViewCommand);
    }

    @Override
    public void onBackPressed() {
        BackPressedCommand backPressedCommand = new BackPressedCommand();
        a.a(backPressedCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.onBackPressed();
        }

        a.b(backPressedCommand);
    }

    @Override
    public void hideLightLoading() {
        HideLightLoadingCommand hideLightLoadingCommand = new HideLightLoadingCommand();
        a.a(hideLightLoadingCommand);

        if (b == null || b.isEmpty()) return;

        for (SimilarView view : b) {
            view.hideLightLoading();
        }

        a.b(hideLightLoadingCommand);
    }

    /**
     * The animate value is public and final, so it can be read from the command but not changed
     * after construction.
     */
    public class ShowContentCommand extends ViewCommand<SimilarView> {
        public final boolean animate;

        ShowContentCommand(boolean animate) {
            super("showContent", AddToEndStrategy.class);
            this.animate = animate;
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.showContent(animate);
        }
    }

    public class SetTitleCommand extends ViewCommand<SimilarView> {
        /**
         * Title may be null; it is passed to setTitle on replay without checks.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SimilarView> {
        ShowLoadingCommand() {
            // The tag "onShowLoading" is not the method name; apply calls showLoading directly,
            // not by tag.
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SimilarView> {
        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<SimilarView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.showLightLoading();
        }
    }

    public class ShowNetworkViewCommand extends ViewCommand<SimilarView> {
        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.showNetworkView();
        }
    }

    public class HideNetworkViewCommand extends ViewCommand<SimilarView> {
        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.hideNetworkView();
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand<SimilarView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.showEmptyView();
        }
    }

    public class HideEmptyViewCommand extends ViewCommand<SimilarView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.hideEmptyView();
        }
    }

    /**
     * A back press is recorded as a command like any display call.
     */
    public class BackPressedCommand extends ViewCommand<SimilarView> {
        BackPressedCommand() {
            super("onBackPressed", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.onBackPressed();
        }
    }

    public class HideLightLoadingCommand extends ViewCommand<SimilarView> {
        HideLightLoadingCommand() {
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(SimilarView mvpView) {
            mvpView.hideLightLoading();
        }
    }

    /**
     * Holds a list of unknown element type; apply passes it unchanged to showData, so the view
     * decides how to read its elements.
     */
    public class ShowDataCommand extends ViewCommand<SimilarView> {
        public final List<?> items;

        ShowDataCommand(List<?> items) {
            // Every showData call yields its own command object holding that call's list
            // reference.
            super("showData", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SimilarView viewState) {
            viewState.showData(items);
        }
    }

    /**
     * Carries the four dialog arguments; apply passes them back in the interface's parameter
     * order.
     */
    public class ShowStatusDialogCommand extends ViewCommand<SimilarView> {
        public final long statusId;
        public final String statusTitle;
        public final LocalizedName status;
        public final boolean dismissible;

        ShowStatusDialogCommand(long statusId, String statusTitle, LocalizedName status, boolean dismissible) {
            // This is the only command with OneExecutionStateStrategy, so the dialog is recorded
            // differently from every other call.
            super("showStatusDialog", OneExecutionStateStrategy.class);
            // All four fields are final and set once here, so applying the command always uses the
            // values from the original call.
            this.statusId = statusId;
            this.statusTitle = statusTitle;
            this.status = status;
            this.dismissible = dismissible;
        }

        @Override
        public void apply(SimilarView viewState) {
            // In the library, a OneExecutionStateStrategy command is dropped once it has been
            // applied rather than kept for views that attach later.
            viewState.showStatusDialog(statusId, statusTitle, status, dismissible);
        }
    }
}
