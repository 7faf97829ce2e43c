/*
 * Records the calls that the episodes screen makes on its view interface as Moxy commands, so
 * views that attach later get the calls they missed. Each public method follows the same path: it
 * builds a command holding its arguments, passes it to mViewCommands.beforeApply, forwards the
 * call to each attached view, then calls afterApply. The inner command classes store those
 * arguments and re-issue the same view call from apply when the queue is replayed. The strategy
 * class each command passes to super decides how the queue changes. AddToEndStrategy keeps every
 * call for replay, while OneExecutionStateStrategy removes a command once it has reached a view.
 */
package com.daldator.shikimori.presentation.view.episodes2;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.daldator.shikimori.entity.common.domain.Background;
import com.daldator.shikimori.entity.series.domain.TranslationType;
import com.daldator.shikimori.entity.series.presentation.EpisodeItem;
import com.daldator.shikimori.entity.series.presentation.EpisodeList;
import com.daldator.shikimori.entity.series.presentation.Torrent;
import com.daldator.shikimori.presentation.common.strategy.SearchScreen;

import java.util.List;

import kotlin.Pair;

/**
 * Queues every {@link EpisodesView} call as a command and forwards it to the attached views.
 */
public class EpisodesViewState extends MvpViewState<EpisodesView> implements EpisodesView {

    /**
     * Queued with AddToEndStrategy, so each background ever set stays in the queue. A view that
     * attaches later has all of them applied in call order and ends on the last one.
     */
    @Override
    public void setBackground(Background background) {
        SetBackgroundCommand setBackgroundCommand = new SetBackgroundCommand(background);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached. Without this ordering, a background set while the screen is detached would
        // never reach the next view.
        mViewCommands.beforeApply(setBackgroundCommand);

        // With no attached view the method returns before afterApply. For this AddToEnd command
        // that changes nothing, but for the one-execution commands below it is what leaves them
        // queued for the next view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.setBackground(background);
        }

        // afterApply lets the strategy react to the command having been delivered.
        // AddToEndStrategy leaves the queue as it is, so the background remains for replay.
        mViewCommands.afterApply(setBackgroundCommand);
    }

    /**
     * Also AddToEnd, so repeated calls pile up and are all replayed. For example, calls with type
     * A then B replay as A then B on a new view, leaving B in effect.
     */
    @Override
    public void setTranslationType(TranslationType type) {
        SetTranslationTypeCommand setTranslationTypeCommand = new SetTranslationTypeCommand(type);
        mViewCommands.beforeApply(setTranslationTypeCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.setTranslationType(type);
        }

        mViewCommands.afterApply(setTranslationTypeCommand);
    }

    /**
     * One-execution command. A dialog opened while a view is attached is not reopened on reattach,
     * while one requested with no view attached waits in the queue for the next view.
     */
    @Override
    public void showEpisodesDialog(EpisodeList episodes) {
        // The command keeps the EpisodeList reference it is given, not a copy. Changes the caller
        // makes to that object before replay are what a later view receives.
        ShowEpisodesDialogCommand showEpisodesDialogCommand = new ShowEpisodesDialogCommand(episodes);
        mViewCommands.beforeApply(showEpisodesDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showEpisodesDialog(episodes);
        }

        // For a one-execution command this afterApply removes it from the queue again, which is
        // why the dialog does not reappear when a view reattaches.
        mViewCommands.afterApply(showEpisodesDialogCommand);
    }

    /**
     * Both arguments go into one command, so on replay the download dialog gets the same episode
     * name and torrent list that were passed here, never a mix of two calls.
     */
    @Override
    public void showDownloadDialog(String episodeName, List<Torrent> torrents) {
        ShowDownloadDialogCommand showDownloadDialogCommand = new ShowDownloadDialogCommand(episodeName, torrents);
        mViewCommands.beforeApply(showDownloadDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showDownloadDialog(episodeName, torrents);
        }

        mViewCommands.afterApply(showDownloadDialogCommand);
    }

    /**
     * Each list shown is appended to the queue. On reattach every list is passed to showData again
     * in order, so the last call decides what the view ends with.
     */
    @Override
    public void showData(List<EpisodeItem> data) {
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        mViewCommands.beforeApply(showDataCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showData(data);
        }

        mViewCommands.afterApply(showDataCommand);
    }

    /**
     * Both flags are stored as given, and replay passes them back in the same order, viewState
     * first, then notShowMessage.
     */
    @Override
    public void showEmptyAuthorsView(boolean viewState, boolean notShowMessage) {
        ShowEmptyAuthorsViewCommand showEmptyAuthorsViewCommand = new ShowEmptyAuthorsViewCommand(viewState, notShowMessage);
        mViewCommands.beforeApply(showEmptyAuthorsViewCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showEmptyAuthorsView(viewState, notShowMessage);
        }

        mViewCommands.afterApply(showEmptyAuthorsViewCommand);
    }

    /**
     * Carries no arguments, so the queued command only records that the call happened and where it
     * falls relative to the other AddToEnd commands.
     */
    @Override
    public void showEmptySearchView() {
        ShowEmptySearchViewCommand showEmptySearchViewCommand = new ShowEmptySearchViewCommand();
        mViewCommands.beforeApply(showEmptySearchViewCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showEmptySearchView();
        }

        mViewCommands.afterApply(showEmptySearchViewCommand);
    }

    /**
     * hideEpisodeName and setEpisodeName are separate AddToEnd commands, so replay keeps their
     * relative order. A set followed by a hide replays as set then hide, leaving the name hidden.
     */
    @Override
    public void hideEpisodeName() {
        HideEpisodeNameCommand hideEpisodeNameCommand = new HideEpisodeNameCommand();
        mViewCommands.beforeApply(hideEpisodeNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.hideEpisodeName();
        }

        mViewCommands.afterApply(hideEpisodeNameCommand);
    }

    /**
     * Uses the SearchScreen strategy with the tag "search", the same tag that search() uses. Any
     * tag-based handling in that strategy sees both calls under one tag.
     */
    @Override
    public void searchRetry() {
        SearchRetryCommand searchRetryCommand = new SearchRetryCommand();
        mViewCommands.beforeApply(searchRetryCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.searchRetry();
        }

        mViewCommands.afterApply(searchRetryCommand);
    }

    @Override
    public void search() {
        SearchCommand searchCommand = new SearchCommand();
        // How this command stays in or leaves the queue is decided entirely by SearchScreen, here
        // in beforeApply and below in afterApply.
        mViewCommands.beforeApply(searchCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.search();
        }

        mViewCommands.afterApply(searchCommand);
    }

    /**
     * One-execution, so the player dialog opens once per call. It is shown either now, on the
     * attached views, or later on the first view to attach.
     */
    @Override
    public void showPlayerDialog() {
        ShowPlayerDialogCommand showPlayerDialogCommand = new ShowPlayerDialogCommand();
        mViewCommands.beforeApply(showPlayerDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showPlayerDialog();
        }

        mViewCommands.afterApply(showPlayerDialogCommand);
    }

    /**
     * An error shown once. The one-execution strategy keeps it from being shown again each time a
     * view reattaches, yet keeps it queued if no view was there to show it.
     */
    @Override
    public void showTracksNotFoundError() {
        ShowTracksNotFoundErrorCommand showTracksNotFoundErrorCommand = new ShowTracksNotFoundErrorCommand();
        mViewCommands.beforeApply(showTracksNotFoundErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showTracksNotFoundError();
        }

        mViewCommands.afterApply(showTracksNotFoundErrorCommand);
    }

    /**
     * The permission check runs once per call on the attached views. If none are attached, the
     * first view to attach runs it during replay.
     */
    @Override
    public void checkPermissions() {
        CheckPermissionsCommand checkPermissionsCommand = new CheckPermissionsCommand();
        mViewCommands.beforeApply(checkPermissionsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.checkPermissions();
        }

        mViewCommands.afterApply(checkPermissionsCommand);
    }

    /**
     * One-execution like the other dialogs, so a reattached view does not reopen a folder chooser
     * it has already shown.
     */
    @Override
    public void showFolderChooserDialog() {
        ShowFolderChooserDialogCommand showFolderChooserDialogCommand = new ShowFolderChooserDialogCommand();
        mViewCommands.beforeApply(showFolderChooserDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showFolderChooserDialog();
        }

        mViewCommands.afterApply(showFolderChooserDialogCommand);
    }

    /**
     * Each visibility change is appended. For example, showContent(false) then showContent(true)
     * replays as hide then show, so the view ends with content visible.
     */
    @Override
    public void showContent(boolean visible) {
        ShowContentCommand showContentCommand = new ShowContentCommand(visible);
        mViewCommands.beforeApply(showContentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showContent(visible);
        }

        mViewCommands.afterApply(showContentCommand);
    }

    /**
     * The list of string pairs is stored by reference and handed to the view unchanged. Its
     * one-execution strategy shows the chooser once per request.
     */
    @Override
    public void showQualityChooser(List<Pair<String, String>> qualityList) {
        ShowQualityChooserCommand showQualityChooserCommand = new ShowQualityChooserCommand(qualityList);
        mViewCommands.beforeApply(showQualityChooserCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showQualityChooser(qualityList);
        }

        mViewCommands.afterApply(showQualityChooserCommand);
    }

    /**
     * AddToEnd, so every true or false passed here is replayed in order and the last value decides
     * the visibility on a new view.
     */
    @Override
    public void showNextEpisode(boolean visible) {
        ShowNextEpisodeCommand showNextEpisodeCommand = new ShowNextEpisodeCommand(visible);
        mViewCommands.beforeApply(showNextEpisodeCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showNextEpisode(visible);
        }

        mViewCommands.afterApply(showNextEpisodeCommand);
    }

    /**
     * Every title is kept and replayed in call order, so the last title set is the one a freshly
     * attached view shows.
     */
    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        mViewCommands.beforeApply(setTitleCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.setTitle(title);
        }

        mViewCommands.afterApply(setTitleCommand);
    }

    /**
     * One-execution, so the author dialog appears once per call and is not restored on reattach
     * after it has been shown.
     */
    @Override
    public void showAuthorDialog(String author) {
        ShowAuthorDialogCommand showAuthorDialogCommand = new ShowAuthorDialogCommand(author);
        mViewCommands.beforeApply(showAuthorDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showAuthorDialog(author);
        }

        mViewCommands.afterApply(showAuthorDialogCommand);
    }

    /**
     * Takes an episode number, not text. The command stores it as episodeNumber and passes the
     * same int back on replay.
     */
    @Override
    public void setEpisodeName(int episode) {
        SetEpisodeNameCommand setEpisodeNameCommand = new SetEpisodeNameCommand(episode);
        mViewCommands.beforeApply(setEpisodeNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.setEpisodeName(episode);
        }

        mViewCommands.afterApply(setEpisodeNameCommand);
    }

    /**
     * A scroll is one-execution, so a reattached view is not scrolled again to old positions. A
     * scroll requested while no view is attached is done once by the next view.
     */
    @Override
    public void scrollToPosition(int position) {
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(position);
        mViewCommands.beforeApply(scrollToPositionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.scrollToPosition(position);
        }

        mViewCommands.afterApply(scrollToPositionCommand);
    }

    /**
     * showLoading and hideLoading are separate AddToEnd commands. A view attaching after
     * showLoading then hideLoading gets both in that order and ends with loading hidden.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        mViewCommands.beforeApply(hideLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Pairs with hideLightLoading in the same way as the full loading calls. Replay applies both
     * in the order they were made.
     */
    @Override
    public void showLightLoading() {
        ShowLightLoadingCommand showLightLoadingCommand = new ShowLightLoadingCommand();
        mViewCommands.beforeApply(showLightLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showLightLoading();
        }

        mViewCommands.afterApply(showLightLoadingCommand);
    }

    /**
     * AddToEnd together with hideNetworkView, so a new view replays every show and hide in order
     * and ends in the state of the last call.
     */
    @Override
    public void showNetworkView() {
        ShowNetworkViewCommand showNetworkViewCommand = new ShowNetworkViewCommand();
        mViewCommands.beforeApply(showNetworkViewCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showNetworkView();
        }

        mViewCommands.afterApply(showNetworkViewCommand);
    }

    @Override
    public void hideNetworkView() {
        HideNetworkViewCommand hideNetworkViewCommand = new HideNetworkViewCommand();
        mViewCommands.beforeApply(hideNetworkViewCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.hideNetworkView();
        }

        mViewCommands.afterApply(hideNetworkViewCommand);
    }

    /**
     * Kept in the queue with hideEmptyView. The later of the two calls decides whether a newly
     * attached view shows the empty state.
     */
    @Override
    public void showEmptyView() {
        ShowEmptyViewCommand showEmptyViewCommand = new ShowEmptyViewCommand();
        mViewCommands.beforeApply(showEmptyViewCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showEmptyView();
        }

        mViewCommands.afterApply(showEmptyViewCommand);
    }

    /**
     * The visible flag is stored per call, and all calls are replayed, so the final flag wins.
     */
    @Override
    public void showEpisodeLoading(boolean visible) {
        ShowEpisodeLoadingCommand showEpisodeLoadingCommand = new ShowEpisodeLoadingCommand(visible);
        mViewCommands.beforeApply(showEpisodeLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showEpisodeLoading(visible);
        }

        mViewCommands.afterApply(showEpisodeLoadingCommand);
    }

    /**
     * Replayed after any earlier showEmptyView, which is what lets a new view end with the empty
     * state hidden.
     */
    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand hideEmptyViewCommand = new HideEmptyViewCommand();
        mViewCommands.beforeApply(hideEmptyViewCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.hideEmptyView();
        }

        mViewCommands.afterApply(hideEmptyViewCommand);
    }

    /**
     * The boolean is kept as given in the command's newSource field. Each call is appended and
     * replayed in order.
     */
    @Override
    public void changeSource(boolean newSource) {
        ChangeSourceCommand changeSourceCommand = new ChangeSourceCommand(newSource);
        mViewCommands.beforeApply(changeSourceCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.changeSource(newSource);
        }

        mViewCommands.afterApply(changeSourceCommand);
    }

    @Override
    public void onBackPressed() {
        BackPressedCommand backPressedCommand = new BackPressedCommand();
        // Back presses use OneExecutionStateStrategy: each one reaches the views attached now, or
        // the next one to attach, once.
        mViewCommands.beforeApply(backPressedCommand);

        // Returning here skips afterApply, so the back-press command stays queued until a view
        // attaches and receives it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.onBackPressed();
        }

        mViewCommands.afterApply(backPressedCommand);
    }

    /**
     * Each FAB visibility change is appended and replayed in order, so the last call decides the
     * state on a new view.
     */
    @Override
    public void showFab(boolean visible) {
        ShowFabCommand showFabCommand = new ShowFabCommand(visible);
        mViewCommands.beforeApply(showFabCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.showFab(visible);
        }

        mViewCommands.afterApply(showFabCommand);
    }

    /**
     * Counterpart of showLightLoading. Both stay queued, so a later view sees them in the order
     * they were called.
     */
    @Override
    public void hideLightLoading() {
        HideLightLoadingCommand hideLightLoadingCommand = new HideLightLoadingCommand();
        mViewCommands.beforeApply(hideLightLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EpisodesView view : mViews) {
            view.hideLightLoading();
        }

        mViewCommands.afterApply(hideLightLoadingCommand);
    }

    /**
     * Holds the background passed to setBackground. Its constructor is package-private, so
     * instances come from this class or its package.
     */
    public class SetBackgroundCommand extends ViewCommand<EpisodesView> {

        public final Background background;

        SetBackgroundCommand(Background background) {
            // The first argument is the command tag and the second the strategy class whose
            // beforeApply and afterApply edit the queue for this command.
            super("setBackground", AddToEndStrategy.class);
            this.background = background;
        }

        /**
         * Runs when a view attaches and the queue is replayed. It repeats the original call with
         * the stored value.
         */
        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.setBackground(background);
        }
    }

    /**
     * Stores the TranslationType reference under the field name translationType, while the outer
     * method's parameter is named type.
     */
    public class SetTranslationTypeCommand extends ViewCommand<EpisodesView> {

        public final TranslationType translationType;

        SetTranslationTypeCommand(TranslationType translationType) {
            super("setTranslationType", AddToEndStrategy.class);
            this.translationType = translationType;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.setTranslationType(translationType);
        }
    }

    /**
     * Replays showEpisodesDialog only while it is still queued, which under its one-execution
     * strategy means no view has received it yet.
     */
    public class ShowEpisodesDialogCommand extends ViewCommand<EpisodesView> {

        public final EpisodeList episodes;

        ShowEpisodesDialogCommand(EpisodeList episodes) {
            super("showEpisodesDialog", OneExecutionStateStrategy.class);
            this.episodes = episodes;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showEpisodesDialog(episodes);
        }
    }

    public class ShowDownloadDialogCommand extends ViewCommand<EpisodesView> {

        public final String episodeName;
        /**
         * Named data here, but it holds the torrents argument of showDownloadDialog.
         */
        public final List<Torrent> data;

        ShowDownloadDialogCommand(String episodeName, List<Torrent> data) {
            super("showDownloadDialog", OneExecutionStateStrategy.class);
            this.episodeName = episodeName;
            this.data = data;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showDownloadDialog(episodeName, data);
        }
    }

    /**
     * Stores the list reference itself, so a later change to that list shows up when the command
     * is replayed.
     */
    public class ShowDataCommand extends ViewCommand<EpisodesView> {

        public final List<EpisodeItem> data;

        ShowDataCommand(List<EpisodeItem> data) {
            super("showData", AddToEndStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showData(data);
        }
    }

    /**
     * Both booleans are final, so a queued command always replays the flags it was built with.
     */
    public class ShowEmptyAuthorsViewCommand extends ViewCommand<EpisodesView> {

        public final boolean viewState;
        public final boolean notShowMessage;

        ShowEmptyAuthorsViewCommand(boolean viewState, boolean notShowMessage) {
            super("showEmptyAuthorsView", AddToEndStrategy.class);
            this.viewState = viewState;
            this.notShowMessage = notShowMessage;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showEmptyAuthorsView(viewState, notShowMessage);
        }
    }

    /**
     * No state of its own. Every instance applies the same call, and only its place in the queue
     * matters.
     */
    public class ShowEmptySearchViewCommand extends ViewCommand<EpisodesView> {

        ShowEmptySearchViewCommand() {
            super("showEmptySearchView", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showEmptySearchView();
        }
    }

    /**
     * Plain AddToEnd command with no arguments, replayed in order with the episode-name calls.
     */
    public class HideEpisodeNameCommand extends ViewCommand<EpisodesView> {

        HideEpisodeNameCommand() {
            super("hideEpisodeName", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.hideEpisodeName();
        }
    }

    /**
     * Shares the tag "search" with SearchCommand but applies searchRetry, so the two differ only
     * in which view method they call.
     */
    public class SearchRetryCommand extends ViewCommand<EpisodesView> {

        SearchRetryCommand() {
            super("search", SearchScreen.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.searchRetry();
        }
    }

    /**
     * Same tag and strategy as SearchRetryCommand, with search as its view call.
     */
    public class SearchCommand extends ViewCommand<EpisodesView> {

        SearchCommand() {
            super("search", SearchScreen.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.search();
        }
    }

    /**
     * One-execution and argument-free, so replay can only open the player dialog once per queued
     * call.
     */
    public class ShowPlayerDialogCommand extends ViewCommand<EpisodesView> {

        ShowPlayerDialogCommand() {
            super("showPlayerDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showPlayerDialog();
        }
    }

    /**
     * Reaches a view at most once, because its strategy drops it after delivery.
     */
    public class ShowTracksNotFoundErrorCommand extends ViewCommand<EpisodesView> {

        ShowTracksNotFoundErrorCommand() {
            super("showTracksNotFoundError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showTracksNotFoundError();
        }
    }

    /**
     * Replay of this command makes the newly attached view perform the permission check that was
     * requested while detached.
     */
    public class CheckPermissionsCommand extends ViewCommand<EpisodesView> {

        CheckPermissionsCommand() {
            super("checkPermissions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.checkPermissions();
        }
    }

    /**
     * Argument-free one-execution command, built only by showFolderChooserDialog.
     */
    public class ShowFolderChooserDialogCommand extends ViewCommand<EpisodesView> {

        ShowFolderChooserDialogCommand() {
            super("showFolderChooserDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showFolderChooserDialog();
        }
    }

    /**
     * Carries the visible flag as given. The same field name is used by three other commands, but
     * each feeds a different view method.
     */
    public class ShowContentCommand extends ViewCommand<EpisodesView> {

        public final boolean visible;

        ShowContentCommand(boolean visible) {
            super("showContent", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showContent(visible);
        }
    }

    /**
     * Holds the quality pairs for a chooser that is shown once.
     */
    public class ShowQualityChooserCommand extends ViewCommand<EpisodesView> {

        public final List<Pair<String, String>> qualityList;

        ShowQualityChooserCommand(List<Pair<String, String>> qualityList) {
            super("showQualityChooser", OneExecutionStateStrategy.class);
            this.qualityList = qualityList;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showQualityChooser(qualityList);
        }
    }

    /**
     * Flag for showNextEpisode, kept with AddToEnd so all values replay.
     */
    public class ShowNextEpisodeCommand extends ViewCommand<EpisodesView> {

        public final boolean visible;

        ShowNextEpisodeCommand(boolean visible) {
            super("showNextEpisode", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showNextEpisode(visible);
        }
    }

    /**
     * Stores the title string as passed. A null title is stored and replayed as null.
     */
    public class SetTitleCommand extends ViewCommand<EpisodesView> {

        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.setTitle(title);
        }
    }

    /**
     * The author string goes back to showAuthorDialog unchanged on replay.
     */
    public class ShowAuthorDialogCommand extends ViewCommand<EpisodesView> {

        public final String author;

        ShowAuthorDialogCommand(String author) {
            super("showAuthorDialog", OneExecutionStateStrategy.class);
            this.author = author;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showAuthorDialog(author);
        }
    }

    /**
     * The field is named episodeNumber although the view method is setEpisodeName. It holds the
     * int passed in.
     */
    public class SetEpisodeNameCommand extends ViewCommand<EpisodesView> {

        public final int episodeNumber;

        SetEpisodeNameCommand(int episodeNumber) {
            super("setEpisodeName", AddToEndStrategy.class);
            this.episodeNumber = episodeNumber;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.setEpisodeName(episodeNumber);
        }
    }

    /**
     * The position is stored as given, with no range check in this class.
     */
    public class ScrollToPositionCommand extends ViewCommand<EpisodesView> {

        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.scrollToPosition(position);
        }
    }

    /**
     * Its tag "onShowLoading" differs from the method name showLoading. The tag is only what the
     * strategy sees, while the call made in apply is showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<EpisodesView> {

        ShowLoadingCommand() {
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<EpisodesView> {

        HideLoadingCommand() {
            // Tagged "onHideLoading", which is distinct from the show tag, so the two loading
            // commands are never treated as the same tag.
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.hideLoading();
        }
    }

    /**
     * Uses the tag "onShowLightLoading", separate from the full-loading tags.
     */
    public class ShowLightLoadingCommand extends ViewCommand<EpisodesView> {

        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showLightLoading();
        }
    }

    /**
     * Tagged "onHideLightLoading" and replayed in order after any light-loading show.
     */
    public class HideLightLoadingCommand extends ViewCommand<EpisodesView> {

        HideLightLoadingCommand() {
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.hideLightLoading();
        }
    }

    /**
     * AddToEnd and argument-free, paired with HideNetworkViewCommand.
     */
    public class ShowNetworkViewCommand extends ViewCommand<EpisodesView> {

        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showNetworkView();
        }
    }

    public class HideNetworkViewCommand extends ViewCommand<EpisodesView> {

        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.hideNetworkView();
        }
    }

    /**
     * Argument-free AddToEnd command, replayed with HideEmptyViewCommand in call order.
     */
    public class ShowEmptyViewCommand extends ViewCommand<EpisodesView> {

        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showEmptyView();
        }
    }

    /**
     * Holds the visible flag for showEpisodeLoading.
     */
    public class ShowEpisodeLoadingCommand extends ViewCommand<EpisodesView> {

        public final boolean visible;

        ShowEpisodeLoadingCommand(boolean visible) {
            super("showEpisodeLoading", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showEpisodeLoading(visible);
        }
    }

    /**
     * Counterpart of ShowEmptyViewCommand.
     */
    public class HideEmptyViewCommand extends ViewCommand<EpisodesView> {

        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.hideEmptyView();
        }
    }

    /**
     * Stores the newSource flag as given and passes it back on replay.
     */
    public class ChangeSourceCommand extends ViewCommand<EpisodesView> {

        public final boolean newSource;

        ChangeSourceCommand(boolean newSource) {
            super("changeSource", AddToEndStrategy.class);
            this.newSource = newSource;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.changeSource(newSource);
        }
    }

    /**
     * Its apply is what delivers a back press that arrived while no view was attached.
     */
    public class BackPressedCommand extends ViewCommand<EpisodesView> {

        BackPressedCommand() {
            super("onBackPressed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.onBackPressed();
        }
    }

    /**
     * Holds the FAB visibility flag, and every instance stays queued under AddToEndStrategy.
     */
    public class ShowFabCommand extends ViewCommand<EpisodesView> {

        public final boolean visible;

        ShowFabCommand(boolean visible) {
            super("showFab", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EpisodesView viewInterface) {
            viewInterface.showFab(visible);
        }
    }
}
