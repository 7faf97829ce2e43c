/*
 * Records each EpisodesView call as a command object and forwards the call to every EpisodesView
 * in b. Every override follows one pattern: build the matching inner command from its arguments,
 * hand it to a.a, stop if b is null or empty, call the same method on each element of b, then hand
 * the same command to a.b. The inner command classes copy the arguments into final fields and
 * repeat the call in apply. Each command picks AddToEndStrategy for display state or
 * OneExecutionStateStrategy for one-off events such as messages, dialogs and navigation results.
 */
package com.daldator.shikimori.presentation.view.episodes;

import com.a.a.b.a_2;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.daldator.shikimori.entity.series.domain.Episode;

import java.util.List;

/**
 * Implements EpisodesView itself, so it can stand wherever an EpisodesView is expected while
 * recording and forwarding each call.
 */
public class EpisodesViewState extends a_2<EpisodesView> implements EpisodesView {
    @Override
    public void onRateCreated(long trackId) {
        EpisodesViewState.RateCreatedCommand $$command = new EpisodesViewState.RateCreatedCommand(trackId);
        // a.a receives the command before the null-or-empty check, so this step runs even when b
        // holds nothing to forward to.
        a.a($$command);

        // With b null or empty, nothing is forwarded and a.b is never called for this command;
        // every method below has this same shape, so a.a and a.b are not always called in pairs.
        if (b == null || b.isEmpty())
            return;

        // Each element of b gets the call directly with the same trackId, in the order b iterates.
        for (EpisodesView view : b) {
            view.onRateCreated(trackId);
        }
        // a.b runs only after the loop completes; if one view's onRateCreated throws, the
        // remaining views are skipped and a.b is not reached.
        a.b($$command);
    }

    @Override
    public void onEpisodeSelected(long id, int watchedEpisodes, boolean alternative) {
        // Example: onEpisodeSelected(42, 3, true) stores id 42, watchedEpisodes 3 and alternative
        // true in the command, and its apply later repeats exactly onEpisodeSelected(42, 3, true).
        EpisodesViewState.EpisodeSelectedCommand $$command = new EpisodesViewState.EpisodeSelectedCommand(id, watchedEpisodes, alternative);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.onEpisodeSelected(id, watchedEpisodes, alternative);
        }
        a.b($$command);
    }

    @Override
    public void showData(List<Episode> episodes) {
        // The command keeps the same List reference rather than a copy, so changes the caller
        // makes to the list afterwards are seen whenever the command's apply runs.
        EpisodesViewState.ShowDataCommand $$command = new EpisodesViewState.ShowDataCommand(episodes);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            // A null episodes list is passed unchanged to every view; nothing in this class checks
            // it.
            view.showData(episodes);
        }
        a.b($$command);
    }

    @Override
    public void showSearchView() {
        EpisodesViewState.ShowSearchViewCommand $$command = new EpisodesViewState.ShowSearchViewCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showSearchView();
        }
        a.b($$command);
    }

    @Override
    public void hideSearchView() {
        EpisodesViewState.HideSearchViewCommand $$command = new EpisodesViewState.HideSearchViewCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.hideSearchView();
        }
        a.b($$command);
    }

    @Override
    public void showSearchEmpty() {
        EpisodesViewState.ShowSearchEmptyCommand $$command = new EpisodesViewState.ShowSearchEmptyCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showSearchEmpty();
        }
        a.b($$command);
    }

    /**
     * showContent, setTitle, the loading, network and empty-view methods and onBackPressed are not
     * declared in EpisodesView, so they come from BaseView, yet they are recorded exactly like the
     * episode-specific calls.
     */
    @Override
    public void showContent(boolean show) {
        EpisodesViewState.ShowContentCommand $$command = new EpisodesViewState.ShowContentCommand(show);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showContent(show);
        }
        a.b($$command);
    }

    @Override
    public void showEmptyEpisodesView(boolean listEmpty, boolean searchEmpty) {
        // Both flags are stored exactly as passed; the omitted-argument default from
        // EpisodesViewDefaults plays no part here, since this method always receives both
        // booleans.
        EpisodesViewState.ShowEmptyEpisodesViewCommand $$command = new EpisodesViewState.ShowEmptyEpisodesViewCommand(listEmpty, searchEmpty);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showEmptyEpisodesView(listEmpty, searchEmpty);
        }
        a.b($$command);
    }

    @Override
    public void setTitle(String s) {
        // A null title is stored in the command and forwarded unchanged; there is no check here.
        EpisodesViewState.SetTitleCommand $$command = new EpisodesViewState.SetTitleCommand(s);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.setTitle(s);
        }
        a.b($$command);
    }

    @Override
    public void showSystemMessage(String message) {
        EpisodesViewState.ShowSystemMessageCommand $$command = new EpisodesViewState.ShowSystemMessageCommand(message);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showSystemMessage(message);
        }
        a.b($$command);
    }

    @Override
    public void scrollToPosition(int position) {
        // position goes to every view without a range check, so a negative or too large index
        // reaches the view as given.
        EpisodesViewState.ScrollToPositionCommand $$command = new EpisodesViewState.ScrollToPositionCommand(position);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.scrollToPosition(position);
        }
        a.b($$command);
    }

    @Override
    public void showEpisodeOptionsDialog(int episodePosition) {
        // episodePosition is forwarded unchecked, like scrollToPosition, but its command is a
        // one-off event rather than display state.
        EpisodesViewState.ShowEpisodeOptionsDialogCommand $$command = new EpisodesViewState.ShowEpisodeOptionsDialogCommand(episodePosition);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showEpisodeOptionsDialog(episodePosition);
        }
        a.b($$command);
    }

    @Override
    public void showLoading() {
        EpisodesViewState.ShowLoadingCommand $$command = new EpisodesViewState.ShowLoadingCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showLoading();
        }
        a.b($$command);
    }

    @Override
    public void hideLoading() {
        EpisodesViewState.HideLoadingCommand $$command = new EpisodesViewState.HideLoadingCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.hideLoading();
        }
        a.b($$command);
    }

    @Override
    public void showLightLoading() {
        // showLightLoading and hideLightLoading build separate commands, so a show followed by a
        // hide gives two command objects, each handed to a.a in call order.
        EpisodesViewState.ShowLightLoadingCommand $$command = new EpisodesViewState.ShowLightLoadingCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showLightLoading();
        }
        a.b($$command);
    }

    @Override
    public void showNetworkView() {
        EpisodesViewState.ShowNetworkViewCommand $$command = new EpisodesViewState.ShowNetworkViewCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showNetworkView();
        }
        a.b($$command);
    }

    @Override
    public void hideNetworkView() {
        EpisodesViewState.HideNetworkViewCommand $$command = new EpisodesViewState.HideNetworkViewCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.hideNetworkView();
        }
        a.b($$command);
    }

    @Override
    public void showEmptyView() {
        EpisodesViewState.ShowEmptyViewCommand $$command = new EpisodesViewState.ShowEmptyViewCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showEmptyView();
        }
        a.b($$command);
    }

    @Override
    public void showAlternativeLabel(boolean show) {
        EpisodesViewState.ShowAlternativeLabelCommand $$command = new EpisodesViewState.ShowAlternativeLabelCommand(show);
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.showAlternativeLabel(show);
        }
        a.b($$command);
    }

    @Override
    public void hideEmptyView() {
        EpisodesViewState.HideEmptyViewCommand $$command = new EpisodesViewState.HideEmptyViewCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.hideEmptyView();
        }
        a.b($$command);
    }

    @Override
    public void onBackPressed() {
        // Back presses are recorded with AddToEndStrategy like display state, not with the one-off
        // strategy used for messages and dialogs.
        EpisodesViewState.OnBackPressedCommand $$command = new EpisodesViewState.OnBackPressedCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.onBackPressed();
        }
        a.b($$command);
    }

    @Override
    public void hideLightLoading() {
        // Same pattern as every method above; its command class opens the list of commands that
        // follows.
        EpisodesViewState.HideLightLoadingCommand $$command = new EpisodesViewState.HideLightLoadingCommand();
        a.a($$command);

        if (b == null || b.isEmpty())
            return;

        for (EpisodesView view : b) {
            view.hideLightLoading();
        }
        a.b($$command);
    }


    /**
     * The command classes are inner, not static, so each instance holds a reference to the
     * enclosing EpisodesViewState; their constructors are package-private, so instances come from
     * this class or its package.
     */
    public class HideLightLoadingCommand extends ViewCommand<EpisodesView> {
        HideLightLoadingCommand() {
            // The tag string is onHideLightLoading, which differs from the method name
            // hideLightLoading; the loading commands share this on- prefix, so search for tags by
            // the exact string.
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView view) {
            view.hideLightLoading();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<EpisodesView> {
        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView view) {
            view.showLightLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<EpisodesView> {
        /**
         * show is public and final, so the recorded value cannot change after the command is
         * built.
         */
        public final boolean show;
        ShowContentCommand(boolean show) { super("showContent", AddToEndStrategy.class); this.show = show; }
        @Override public void apply(EpisodesView view) { view.showContent(show); }
    }

    public class HideNetworkViewCommand extends ViewCommand<EpisodesView> {
        HideNetworkViewCommand() { super("hideNetworkView", AddToEndStrategy.class); }
        @Override public void apply(EpisodesView view) { view.hideNetworkView(); }
    }

    public class ShowNetworkViewCommand extends ViewCommand<EpisodesView> {
        ShowNetworkViewCommand() { super("showNetworkView", AddToEndStrategy.class); }
        @Override public void apply(EpisodesView view) { view.showNetworkView(); }
    }

    public class HideEmptyViewCommand extends ViewCommand<EpisodesView> {
        HideEmptyViewCommand() { super("hideEmptyView", AddToEndStrategy.class); }
        @Override public void apply(EpisodesView view) { view.hideEmptyView(); }
    }

    public class ShowEmptyViewCommand extends ViewCommand<EpisodesView> {
        ShowEmptyViewCommand() { super("showEmptyView", AddToEndStrategy.class); }
        @Override public void apply(EpisodesView view) { view.showEmptyView(); }
    }

    public class SetTitleCommand extends ViewCommand<EpisodesView> {
        /**
         * Holds the s argument of setTitle under the name title.
         */
        public final String title;
        SetTitleCommand(String title) { super("setTitle", AddToEndStrategy.class); this.title = title; }
        @Override public void apply(EpisodesView view) { view.setTitle(title); }
    }

    public class HideLoadingCommand extends ViewCommand<EpisodesView> {
        HideLoadingCommand() { super("onHideLoading", AddToEndStrategy.class); }
        @Override public void apply(EpisodesView view) { view.hideLoading(); }
    }

    public class ShowLoadingCommand extends ViewCommand<EpisodesView> {
        ShowLoadingCommand() { super("onShowLoading", AddToEndStrategy.class); }
        @Override public void apply(EpisodesView view) { view.showLoading(); }
    }

    public class OnBackPressedCommand extends ViewCommand<EpisodesView> {
        OnBackPressedCommand() { super("onBackPressed", AddToEndStrategy.class); }
        @Override public void apply(EpisodesView view) { view.onBackPressed(); }
    }

    public class ShowSystemMessageCommand extends ViewCommand<EpisodesView> {
        public final String message;
        /**
         * Uses OneExecutionStateStrategy, unlike the display-state commands that use
         * AddToEndStrategy; keep the same split when adding one-off events such as messages.
         */
        ShowSystemMessageCommand(String message) { super("showSystemMessage", OneExecutionStateStrategy.class); this.message = message; }
        @Override public void apply(EpisodesView view) { view.showSystemMessage(message); }
    }

    public class ShowEmptyEpisodesViewCommand extends ViewCommand<EpisodesView> {
        /**
         * Both flags are kept, so applying the command restores the exact combination given, for
         * example listEmpty true with searchEmpty false.
         */
        public final boolean listEmpty;
        public final boolean searchEmpty;
        ShowEmptyEpisodesViewCommand(boolean listEmpty, boolean searchEmpty) { super("showEmptyEpisodesView", AddToEndStrategy.class); this.listEmpty = listEmpty; this.searchEmpty = searchEmpty; }
        @Override public void apply(EpisodesView view) { view.showEmptyEpisodesView(listEmpty, searchEmpty); }
    }

    public class RateCreatedCommand extends ViewCommand<EpisodesView> {
        public final long trackId;
        /**
         * OneExecutionStateStrategy like the other one-off events; switching it to
         * AddToEndStrategy changes how this command is kept for replay.
         */
        RateCreatedCommand(long trackId) { super("onRateCreated", OneExecutionStateStrategy.class); this.trackId = trackId; }
        @Override public void apply(EpisodesView view) { view.onRateCreated(trackId); }
    }

    public class EpisodeSelectedCommand extends ViewCommand<EpisodesView> {
        /**
         * The fields mirror the three arguments of onEpisodeSelected in the same order.
         */
        public final long id;
        public final int watchedEpisodes;
        public final boolean alternative;
        EpisodeSelectedCommand(long id, int watchedEpisodes, boolean alternative) { super("onEpisodeSelected", OneExecutionStateStrategy.class); this.id = id; this.watchedEpisodes = watchedEpisodes; this.alternative = alternative; }
        @Override public void apply(EpisodesView view) { view.onEpisodeSelected(id, watchedEpisodes, alternative); }
    }

    public class ShowEpisodeOptionsDialogCommand extends ViewCommand<EpisodesView> {
        public final int episodePosition;
        /**
         * Like ShowSystemMessageCommand, the dialog request uses OneExecutionStateStrategy rather
         * than AddToEndStrategy.
         */
        ShowEpisodeOptionsDialogCommand(int episodePosition) { super("showEpisodeOptionsDialog", OneExecutionStateStrategy.class); this.episodePosition = episodePosition; }
        @Override public void apply(EpisodesView view) { view.showEpisodeOptionsDialog(episodePosition); }
    }

    public class ShowAlternativeLabelCommand extends ViewCommand<EpisodesView> {
        public final boolean show;
        /**
         * The label flag is display state, so it uses AddToEndStrategy with a tag equal to the
         * method name.
         */
        ShowAlternativeLabelCommand(boolean show) { super("showAlternativeLabel", AddToEndStrategy.class); this.show = show; }
        @Override public void apply(EpisodesView view) { view.showAlternativeLabel(show); }
    }

    public class HideSearchViewCommand extends ViewCommand<EpisodesView> {
        /**
         * Search show and hide both use OneExecutionStateStrategy, while ShowSearchEmptyCommand uses
         * AddToEndStrategy; the two kinds are stored and replayed under different strategies.
         */
        HideSearchViewCommand() { super("hideSearchView", OneExecutionStateStrategy.class); }
        @Override public void apply(EpisodesView view) { view.hideSearchView(); }
    }

    public class ShowSearchViewCommand extends ViewCommand<EpisodesView> {
        /**
         * Paired with HideSearchViewCommand; both tags equal their method names, unlike the
         * on-prefixed loading tags.
         */
        ShowSearchViewCommand() { super("showSearchView", OneExecutionStateStrategy.class); }
        @Override public void apply(EpisodesView view) { view.showSearchView(); }
    }

    public class ShowSearchEmptyCommand extends ViewCommand<EpisodesView> {
        /**
         * An empty search result is kept as display state under AddToEndStrategy, apart from the
         * one-off show and hide of the search view.
         */
        ShowSearchEmptyCommand() { super("showSearchEmpty", AddToEndStrategy.class); }
        @Override public void apply(EpisodesView view) { view.showSearchEmpty(); }
    }

    public class ScrollToPositionCommand extends ViewCommand<EpisodesView> {
        public final int position;
        /**
         * Uses AddToEndStrategy like the data and empty-state commands, so scroll is grouped with the
         * display state it applies to.
         */
        ScrollToPositionCommand(int position) { super("scrollToPosition", AddToEndStrategy.class); this.position = position; }
        @Override public void apply(EpisodesView view) { view.scrollToPosition(position); }
    }

    public class ShowDataCommand extends ViewCommand<EpisodesView> {
        /**
         * The field is final, but only the reference is fixed; the list it points to can still be
         * changed by whoever holds it.
         */
        public final List<Episode> episodes;
        ShowDataCommand(List<Episode> episodes) { super("showData", AddToEndStrategy.class); this.episodes = episodes; }
        /**
         * apply hands the stored list itself to the view, the same object that was passed to
         * showData.
         */
        @Override public void apply(EpisodesView view) { view.showData(episodes); }
    }
}
