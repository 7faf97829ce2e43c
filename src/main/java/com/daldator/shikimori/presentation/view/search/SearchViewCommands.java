/*
 * Implements SearchView by turning each call into a Moxy ViewCommand whose apply later repeats
 * that call with the captured arguments. Every method runs the same sequence: build the command,
 * hand it to a.a, return at once if b is null or empty, otherwise call the identical method on
 * each SearchView in b, then hand the same command to a.b. Apart from the captured arguments, the
 * commands differ only in the name and strategy class they pass to ViewCommand. Methods that
 * SearchView does not declare itself, such as showData and setTitle, reach it through
 * BasePaginatedView.
 */
package com.daldator.shikimori.presentation.view.search;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.search.filter.FilterItem;

import java.util.HashMap;
import java.util.List;

// Records each view call as a command and forwards it to every attached view
public class SearchViewCommands extends com.a.a.b.a_2<com.daldator.shikimori.presentation.view.search.SearchView> implements com.daldator.shikimori.presentation.view.search.SearchView {

    /**
     * Registered with OneExecutionStateStrategy, unlike the AddToEndStrategy used by most commands. That
     * strategy decides whether an earlier showFilter is kept or dropped when views are reattached.
     */
    public class ShowFilterCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        /**
         * The ItemType given to showFilter, handed back unchanged to the view each time apply
         * runs.
         */
        public final ItemType filter;
        /**
         * Holds the caller's HashMap reference, not a copy, so entries the caller adds or removes
         * after showFilter returns are what a later apply passes to the view.
         */
        public final HashMap<String, List<FilterItem>> filterGroups;

        ShowFilterCommand(ItemType filter, HashMap<String, List<FilterItem>> filterGroups) {
            super("showFilter", OneExecutionStateStrategy.class);
            this.filter = filter;
            this.filterGroups = filterGroups;
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            // Repeats the call on the single view it is given, using only the stored fields; it
            // never looks at b, so it can reach a view that was not in b when showFilter ran.
            mvpView.showFilter(filter, filterGroups);
        }
    }

    @Override
    public void showFilter(ItemType arg1, HashMap<String, List<FilterItem>> arg2) {
        // Built before b is checked, so the command is created and passed to a.a even when no view
        // receives the call directly.
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowFilterCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowFilterCommand(arg1, arg2);
        a.a(command);

        // Covers both a null and an empty b. Either way the method returns after a.a alone, so a.b
        // never receives this command; with zero views, one call makes one a.a call, no view calls
        // and no a.b call.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Calls showFilter on each SearchView in b, in b's iteration order, with the same two
        // arguments; if one view throws, the remaining views are not called and a.b is skipped.
        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.showFilter(arg1, arg2);
        }

        // Runs only after every view in b has returned, and receives the same command instance
        // that was given to a.a at the start.
        a.b(command);
    }

    /**
     * Uses AddToEndSingleStrategy, the only command here that does. How it is kept across reattach can
     * therefore differ from the loading and visibility commands.
     */
    public class ShowDataCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        /**
         * Wildcard list held by reference; nothing checks its element type here, so whatever the
         * caller passed is exactly what each view and any later apply receive.
         */
        public final List<?> data;

        ShowDataCommand(List<?> data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.showData(data);
        }
    }

    @Override
    public void showData(List<?> arg1) {
        // showData is declared by BasePaginatedView, not SearchView; the command wraps the same
        // list object that the loop below hands to each view, so both paths share one list.
        SearchViewCommands.ShowDataCommand command = new SearchViewCommands.ShowDataCommand(arg1);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            // Example: with two views in b, showData(list) delivers that one list to both views in
            // turn, then a.b receives the command once.
            v.showData(arg1);
        }

        a.b(command);

    }

    /**
     * Carries no fields, so any two instances apply identically; repeated calls differ only in the
     * order their commands are created and passed to a.a.
     */
    public class ShowPageLoadingCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        ShowPageLoadingCommand() {
            super("showPageLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showPageLoading();
        }
    }

    @Override
    public void showPageLoading() {
        // A fresh command is made on every call, so three showPageLoading calls produce three
        // distinct command objects, each passed to a.a.
        SearchViewCommands.ShowPageLoadingCommand command = new SearchViewCommands.ShowPageLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.showPageLoading();
        }

        a.b(command);

    }

    /**
     * Shares no state with ShowPageLoadingCommand; hiding is its own command rather than a flag on
     * the show command.
     */
    public class HidePageLoadingCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        HidePageLoadingCommand() {
            super("hidePageLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.hidePageLoading();
        }
    }

    @Override
    public void hidePageLoading() {
        SearchViewCommands.HidePageLoadingCommand command = new SearchViewCommands.HidePageLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.hidePageLoading();
        }

        a.b(command);

    }

    /**
     * Sent once paging has no more data. Replay depends on the AddToEndStrategy.
     */
    public class AllDataCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        AllDataCommand() {
            // The name passed to ViewCommand is the view method apply invokes, onAllData, even
            // though the class name drops the on prefix; every command in this class follows that
            // pattern.
            super("onAllData", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.onAllData();
        }
    }

    @Override
    public void onAllData() {
        SearchViewCommands.AllDataCommand command = new SearchViewCommands.AllDataCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            // Like every broadcast here, a view in b that throws stops the loop, and a.b is not
            // called for this command.
            v.onAllData();
        }

        a.b(command);

    }

    /**
     * Under AddToEndStrategy each addBackButton call yields its own command, so calling it twice
     * builds two commands and calls addBackButton twice on every view in b.
     */
    public class AddBackButtonCommand extends ViewCommand<SearchView> {
        AddBackButtonCommand() {
            super("addBackButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.addBackButton();
        }
    }

    @Override
    public void addBackButton() {
        SearchViewCommands.AddBackButtonCommand command = new SearchViewCommands.AddBackButtonCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.addBackButton();
        }

        a.b(command);

    }

    /**
     * Independent of HideFilterButtonCommand: neither class references or checks the other, and
     * each call builds a new instance.
     */
    public class ShowFilterButtonCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        ShowFilterButtonCommand() {
            super("showFilterButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showFilterButton();
        }
    }

    @Override
    public void showFilterButton() {
        SearchViewCommands.ShowFilterButtonCommand command = new SearchViewCommands.ShowFilterButtonCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.showFilterButton();
        }

        a.b(command);

    }

    /**
     * Takes no arguments; hiding the filter button goes through the same a.a, broadcast and a.b
     * steps as showing it.
     */
    public class HideFilterButtonCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        HideFilterButtonCommand() {
            super("hideFilterButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.hideFilterButton();
        }
    }

    @Override
    public void hideFilterButton() {
        SearchViewCommands.HideFilterButtonCommand command = new SearchViewCommands.HideFilterButtonCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.hideFilterButton();
        }

        a.b(command);

    }

    /**
     * setSimpleEmptyText and setDefaultEmptyText each build their own command; nothing in this
     * class stops both from reaching a.a one after the other.
     */
    public class SetSimpleEmptyTextCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        SetSimpleEmptyTextCommand() {
            super("setSimpleEmptyText", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setSimpleEmptyText();
        }
    }

    @Override
    public void setSimpleEmptyText() {
        SearchViewCommands.SetSimpleEmptyTextCommand command = new SearchViewCommands.SetSimpleEmptyTextCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.setSimpleEmptyText();
        }

        a.b(command);

    }

    public class SetDefaultEmptyTextCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        SetDefaultEmptyTextCommand() {
            super("setDefaultEmptyText", AddToEndStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setDefaultEmptyText();
        }
    }

    @Override
    public void setDefaultEmptyText() {
        SearchViewCommands.SetDefaultEmptyTextCommand command = new SearchViewCommands.SetDefaultEmptyTextCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.setDefaultEmptyText();
        }

        a.b(command);

    }

    public class ShowContentCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        /**
         * The flag passed to showContent; true and false follow the same path, so hiding content
         * is passed to a.a just like showing it.
         */
        public final boolean show;

        ShowContentCommand(boolean show) {
            super("showContent", AddToEndStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.showContent(show);
        }
    }

    @Override
    public void showContent(boolean arg1) {
        // One method covers both states through its boolean, unlike the separate show and hide
        // commands used for loading, network and empty views.
        SearchViewCommands.ShowContentCommand command = new SearchViewCommands.ShowContentCommand(arg1);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.showContent(arg1);
        }

        a.b(command);

    }

    public class UpdateFilterIconCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        /**
         * Holds the filtered flag that updateFilterIcon receives, stored under the name visible;
         * apply passes the same boolean back.
         */
        public final boolean visible;

        UpdateFilterIconCommand(boolean visible) {
            super("updateFilterIcon", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.updateFilterIcon(visible);
        }
    }

    @Override
    public void updateFilterIcon(boolean arg1) {
        SearchViewCommands.UpdateFilterIconCommand command = new SearchViewCommands.UpdateFilterIconCommand(arg1);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.updateFilterIcon(arg1);
        }

        a.b(command);

    }

    public class SetTitleCommand extends ViewCommand<SearchView> {
        /**
         * Title string held by reference; null is stored and forwarded as is, because neither the
         * constructor nor setTitle checks it.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setTitle(title);
        }
    }

    @Override
    public void setTitle(String arg1) {
        SearchViewCommands.SetTitleCommand command = new SearchViewCommands.SetTitleCommand(arg1);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.setTitle(arg1);
        }

        a.b(command);

    }

    public class SelectTypeCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        /**
         * Holds the position passed to selectType; nothing checks its range here, so a negative or
         * out-of-range index reaches each view and any apply unchanged.
         */
        public final int type;

        SelectTypeCommand(int type) {
            super("selectType", AddToEndStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.selectType(type);
        }
    }

    @Override
    public void selectType(int arg1) {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.SelectTypeCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.SelectTypeCommand(arg1);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.selectType(arg1);
        }

        a.b(command);

    }


    /**
     * Registered under onShowLoading, the view method apply calls; a show followed by a hide
     * builds two separate commands, each passed to a.a in call order.
     */
    public class ShowLoadingCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        ShowLoadingCommand() {
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.onShowLoading();
        }
    }

    @Override
    public void onShowLoading() {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowLoadingCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.onShowLoading();
        }

        a.b(command);

    }

    /**
     * Pairs with ShowLoadingCommand by name under AddToEndStrategy.
     */
    public class HideLoadingCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.onHideLoading();
        }
    }

    @Override
    public void onHideLoading() {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.HideLoadingCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.HideLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.onHideLoading();
        }

        a.b(command);

    }

    /**
     * The light-loading pair is separate from onShowLoading and onHideLoading: neither command
     * references the other pair, so a light hide does not cancel a full show in this class.
     */
    public class ShowLightLoadingCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.onShowLightLoading();
        }
    }

    @Override
    public void onShowLightLoading() {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowLightLoadingCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowLightLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.onShowLightLoading();
        }

        a.b(command);

    }

    /**
     * Like its show counterpart, it carries no fields and is rebuilt on every call.
     */
    public class HideLightLoadingCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        HideLightLoadingCommand() {
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.onHideLightLoading();
        }
    }

    @Override
    public void onHideLightLoading() {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.HideLightLoadingCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.HideLightLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.onHideLightLoading();
        }

        a.b(command);

    }

    /**
     * Network-view commands take no arguments, so each call builds an identical command and only
     * the order of calls sets what the view receives last.
     */
    public class ShowNetworkViewCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.showNetworkView();
        }
    }

    @Override
    public void showNetworkView() {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowNetworkViewCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowNetworkViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.showNetworkView();
        }

        a.b(command);

    }

    /**
     * Counterpart of ShowNetworkViewCommand; no shared field links them, so a hide without a prior
     * show still builds its command and calls every view in b.
     */
    public class HideNetworkViewCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.hideNetworkView();
        }
    }

    @Override
    public void hideNetworkView() {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.HideNetworkViewCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.HideNetworkViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.hideNetworkView();
        }

        a.b(command);

    }

    /**
     * Empty-view show and hide are plain AddToEndStrategy commands with no arguments, like the
     * network pair above.
     */
    public class ShowEmptyViewCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.showEmptyView();
        }
    }

    @Override
    public void showEmptyView() {
        // When b holds views, each gets showEmptyView before a.b runs; with b null or empty only
        // a.a sees the command.
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowEmptyViewCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.ShowEmptyViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.showEmptyView();
        }

        a.b(command);

    }

    /**
     * Counterpart of ShowEmptyViewCommand; neither class references the other, and each call
     * builds a new instance.
     */
    public class HideEmptyViewCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.hideEmptyView();
        }
    }

    @Override
    public void hideEmptyView() {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.HideEmptyViewCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.HideEmptyViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            v.hideEmptyView();
        }

        a.b(command);

    }

    /**
     * Back presses go through the same command path as display calls, so onBackPressed is passed
     * to a.a and, when b has views, invoked on each of them.
     */
    public class BackPressedCommand extends ViewCommand<com.daldator.shikimori.presentation.view.search.SearchView> {
        BackPressedCommand() {
            super("onBackPressed", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.daldator.shikimori.presentation.view.search.SearchView mvpView) {
            mvpView.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        com.daldator.shikimori.presentation.view.search.SearchViewCommands.BackPressedCommand command = new com.daldator.shikimori.presentation.view.search.SearchViewCommands.BackPressedCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (com.daldator.shikimori.presentation.view.search.SearchView v : b) {
            // With three views in b, onBackPressed runs three times, once per view, before a.b
            // receives the command.
            v.onBackPressed();
        }

        a.b(command);

    }
}
