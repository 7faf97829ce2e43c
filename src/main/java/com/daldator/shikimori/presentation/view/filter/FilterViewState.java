package com.daldator.shikimori.presentation.view.filter;

import com.a.a.b.a_2;
import com.a.a.b.b_2;
import com.daldator.shikimori.entity.search.filter.FilterItem;

import java.util.HashMap;
import java.util.List;

/**
 * Each view call is turned into a command object, saved in a, passed to every view in b, then
 * handed to a.b.
 */
public class FilterViewState extends a_2<FilterView> implements FilterView {
    @Override
    public void onFiltersAccepted(HashMap<String, List<FilterItem>> filters) {
        FiltersAcceptedCommand command = new FiltersAcceptedCommand(filters);
        // The command is saved before the attached views are checked, so a view that attaches
        // later still gets it replayed.
        a.a(command);

        // With no view attached the method returns here, so a.b is not called and the command
        // stays saved.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (FilterView viewCommands : b) {
            viewCommands.onFiltersAccepted(filters);
        }

        // Runs only after at least one view has handled the command; every method below uses this
        // same order.
        a.b(command);
    }

    @Override
    public void showData(List<?> data) {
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
     * Every command below sends its method name and a strategy class to b_2; the method name
     * identifies the command.
     */
    public class HideLightLoadingCommand extends b_2<FilterView> {
        HideLightLoadingCommand() {
            // Commands built this way share the strategy class com.a.a.b.a.b_2, unlike
            // FiltersAcceptedCommand, which uses c_2.
            super("onHideLightLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.onHideLightLoading();
        }
    }

    public class ShowLightLoadingCommand extends b_2<FilterView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.onShowLightLoading();
        }
    }

    public class ShowContentCommand extends b_2<FilterView> {
        /**
         * Stored at creation, so a replay passes the same flag the presenter first sent.
         */
        public final boolean show;

        ShowContentCommand(boolean show) {
            super("showContent", com.a.a.b.a.b_2.class);
            this.show = show;
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.showContent(show);
        }
    }

    public class HideNetworkViewCommand extends b_2<FilterView> {
        HideNetworkViewCommand() {
            super("hideNetworkView", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.hideNetworkView();
        }
    }

    public class ShowNetworkViewCommand extends b_2<FilterView> {
        ShowNetworkViewCommand() {
            super("showNetworkView", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.showNetworkView();
        }
    }

    public class HideEmptyViewCommand extends b_2<FilterView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.hideEmptyView();
        }
    }

    public class ShowEmptyViewCommand extends b_2<FilterView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.showEmptyView();
        }
    }


    public class SetTitleCommand extends b_2<FilterView> {
        /**
         * Only the reference is stored, so a null title is replayed as null.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", com.a.a.b.a.b_2.class);
            this.title = title;
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.setTitle(title);
        }
    }


    public class HideLoadingCommand extends b_2<FilterView> {
        HideLoadingCommand() {
            super("onHideLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.onHideLoading();
        }
    }

    public class ShowLoadingCommand extends b_2<FilterView> {
        ShowLoadingCommand() {
            super("onShowLoading", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.onShowLoading();
        }
    }

    public class BackPressedCommand extends b_2<FilterView> {
        BackPressedCommand() {
            super("onBackPressed", com.a.a.b.a.b_2.class);
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.onBackPressed();
        }
    }

    public class FiltersAcceptedCommand extends b_2<FilterView> {
        /**
         * The map reference is kept rather than copied, so changes made to it after the call show
         * up in later replays.
         */
        public final HashMap<String, List<FilterItem>> filters;

        FiltersAcceptedCommand(HashMap<String, List<FilterItem>> filters) {
            // This is the one command given com.a.a.b.a.c_2 as its strategy, so it is stored and
            // replayed under different rules from the others.
            super("onFiltersAccepted", com.a.a.b.a.c_2.class);
            this.filters = filters;
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.onFiltersAccepted(filters);
        }
    }


    public class SetResetEnabledCommand extends b_2<FilterView> {
        public final boolean enabled;

        SetResetEnabledCommand(boolean enabled) {
            super("setResetEnabled", com.a.a.b.a.b_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.setResetEnabled(enabled);
        }
    }

    public class ShowDataCommand extends b_2<FilterView> {
        /**
         * The list is kept by reference; a replay shows whatever the list holds at that moment.
         */
        public final List<?> data;

        ShowDataCommand(List<?> data) {
            super("showData", com.a.a.b.a.b_2.class);
            this.data = data;
        }

        @Override
        public void a(FilterView mBaseView) {
            mBaseView.showData(data);
        }
    }
}
