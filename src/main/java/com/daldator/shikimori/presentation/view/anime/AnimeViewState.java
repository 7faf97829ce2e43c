/*
 * Moxy view state for the anime screen. Each AnimeView call becomes a ViewCommand that is first
 * handed to mViewCommands, then run on every attached view, and the command's strategy decides
 * what is kept for views that attach later. Item setters, title, onBackPressed and the base-view
 * loading, network, empty and content states use AddToEndStrategy, so every call is appended and
 * replayed in order. The status and rate dialogs, links and statistics use
 * OneExecutionStateStrategy and reach a view only once. Every method follows the same record,
 * deliver, release sequence.
 */
package com.daldator.shikimori.presentation.view.anime;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.daldator.shikimori.entity.common.presentation.StatisticItem;
import com.daldator.shikimori.entity.details.domain.Link;
import com.daldator.shikimori.entity.details.presentation.PersonAction;
import com.daldator.shikimori.entity.details.presentation.PersonContent;
import com.daldator.shikimori.entity.details.presentation.PersonDescription;
import com.daldator.shikimori.entity.details.presentation.PersonDetails;
import com.daldator.shikimori.entity.details.presentation.PersonHead;
import com.daldator.shikimori.entity.details.presentation.PersonInfo;
import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.entity.rates.domain.UserRate;

import java.util.List;

public class AnimeViewState extends MvpViewState<AnimeView> implements AnimeView {
    @Override
    public void showStatusDialog(long id, String title, LocalizedName status, boolean removable) {
        ShowStatusDialogCommand command = new ShowStatusDialogCommand(id, title, status, removable);
        mViewCommands.beforeApply(command);

        // Every attached view receives the call, not just one, so with two views attached the
        // dialog appears in both before the command is released.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showStatusDialog(id, title, status, removable);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setActionItem(PersonAction item) {
        SetActionItemCommand command = new SetActionItemCommand(item);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.setActionItem(item);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setContentItem(PersonContent content, PersonDetails details) {
        // content and details are stored together in one command, so a replay always re-applies
        // the pair passed in the same call.
        SetContentItemCommand command = new SetContentItemCommand(content, details);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.setContentItem(content, details);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setDescriptionItem(PersonDescription item) {
        // The command keeps the reference it was given, not a copy, and that reference is what
        // later views receive on replay.
        SetDescriptionItemCommand command = new SetDescriptionItemCommand(item);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.setDescriptionItem(item);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setHeadItem(PersonHead item) {
        // afterApply is still called for AddToEndStrategy commands, but that strategy leaves the
        // recorded list unchanged there, so the command remains for replay.
        SetHeadItemCommand command = new SetHeadItemCommand(item);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.setHeadItem(item);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setInfoItem(PersonInfo item) {
        // The command is built before delivery so the same instance reaches beforeApply and, after
        // the loop, afterApply.
        SetInfoItemCommand command = new SetInfoItemCommand(item);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.setInfoItem(item);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRateDialog(String id, UserRate rate) {
        // The id is stored in the command's title field and passed back as the first argument, so
        // a delayed delivery sees the same string; once shown, the command is released and not
        // repeated.
        ShowRateDialogCommand command = new ShowRateDialogCommand(id, rate);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showRateDialog(id, rate);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLinks(List<Link> links) {
        // The links list is kept by reference, so changes made to it before a queued command is
        // delivered are what the view sees.
        ShowLinksCommand command = new ShowLinksCommand(links);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showLinks(links);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showStatistic(String id, List<StatisticItem> rates, List<StatisticItem> statuses) {
        ShowStatisticCommand command = new ShowStatisticCommand(id, rates, statuses);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showStatistic(id, rates, statuses);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showContent(boolean animate) {
        // Each call is appended, so after showContent(true) and then showContent(false) a newly
        // attached view replays both and ends in the state of the last call; the recorded list
        // grows by one per call.
        ShowContentCommand command = new ShowContentCommand(animate);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showContent(animate);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setTitle(String title) {
        // Titles accumulate too: a view attaching after two setTitle calls receives both, the
        // later one last.
        SetTitleCommand command = new SetTitleCommand(title);
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.setTitle(title);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        // Show and hide are separate commands, so replay order matters: showLoading followed by
        // hideLoading replays both in that order, with the hide last.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.hideLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLightLoading() {
        // Light loading has its own show and hide pair, recorded independently of showLoading and
        // hideLoading.
        ShowLightLoadingCommand command = new ShowLightLoadingCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showLightLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNetworkView() {
        // Network, empty and loading commands are not removed when their counterparts arrive, so a
        // long session keeps every one of them for replay.
        ShowNetworkViewCommand command = new ShowNetworkViewCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showNetworkView();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideNetworkView() {
        HideNetworkViewCommand command = new HideNetworkViewCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.hideNetworkView();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyView() {
        ShowEmptyViewCommand command = new ShowEmptyViewCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.showEmptyView();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand command = new HideEmptyViewCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.hideEmptyView();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onBackPressed() {
        OnBackPressedCommand command = new OnBackPressedCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.onBackPressed();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLightLoading() {
        // The position of methods in this class has no effect; only the order of calls at runtime
        // decides the replay order.
        HideLightLoadingCommand command = new HideLightLoadingCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AnimeView view : this.mViews) {
                view.hideLightLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Captures the four arguments at call time so a delayed delivery uses those values rather than
     * any later state.
     */
    public class ShowStatusDialogCommand extends ViewCommand<AnimeView> {

        public final long id;
        public final String title;
        public final LocalizedName status;
        public final boolean removable;

        ShowStatusDialogCommand(long id, String title, LocalizedName status, boolean removable) {
            // OneExecutionStateStrategy keeps this command only until afterApply runs after it has
            // been applied.
            super("showStatusDialog", OneExecutionStateStrategy.class);
            this.id = id;
            this.title = title;
            this.status = status;
            this.removable = removable;
        }

        @Override
        public void apply(AnimeView view) {
            view.showStatusDialog(id, title, status, removable);
        }
    }

    public class SetActionItemCommand extends ViewCommand<AnimeView> {

        public final PersonAction item;

        SetActionItemCommand(PersonAction item) {
            super("setActionItem", AddToEndStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(AnimeView view) {
            view.setActionItem(item);
        }
    }

    public class SetContentItemCommand extends ViewCommand<AnimeView> {

        public final PersonContent content;
        public final PersonDetails details;

        SetContentItemCommand(PersonContent content, PersonDetails details) {
            super("setContentItem", AddToEndStrategy.class);
            this.content = content;
            this.details = details;
        }

        @Override
        public void apply(AnimeView view) {
            view.setContentItem(content, details);
        }
    }

    public class SetDescriptionItemCommand extends ViewCommand<AnimeView> {

        public final PersonDescription description;

        SetDescriptionItemCommand(PersonDescription description) {
            super("setDescriptionItem", AddToEndStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(AnimeView view) {
            view.setDescriptionItem(description);
        }
    }

    public class SetHeadItemCommand extends ViewCommand<AnimeView> {

        public final PersonHead head;

        SetHeadItemCommand(PersonHead head) {
            super("setHeadItem", AddToEndStrategy.class);
            this.head = head;
        }

        @Override
        public void apply(AnimeView view) {
            view.setHeadItem(head);
        }
    }

    public class SetInfoItemCommand extends ViewCommand<AnimeView> {

        public final PersonInfo info;

        SetInfoItemCommand(PersonInfo info) {
            super("setInfoItem", AddToEndStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(AnimeView view) {
            view.setInfoItem(info);
        }
    }

    public class ShowRateDialogCommand extends ViewCommand<AnimeView> {

        public final String title;
        public final UserRate rate;

        ShowRateDialogCommand(String title, UserRate rate) {
            // Once afterApply runs after delivery to the attached views, this rate dialog is not
            // shown again on a later attach.
            super("showRateDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.rate = rate;
        }

        @Override
        public void apply(AnimeView view) {
            view.showRateDialog(title, rate);
        }
    }

    public class ShowLinksCommand extends ViewCommand<AnimeView> {

        public final List<Link> links;

        ShowLinksCommand(List<Link> links) {
            super("showLinks", OneExecutionStateStrategy.class);
            this.links = links;
        }

        @Override
        public void apply(AnimeView view) {
            view.showLinks(links);
        }
    }

    /**
     * The fields named title and scores hold the id and rates passed to showStatistic, and apply
     * passes them back in that same order.
     */
    public class ShowStatisticCommand extends ViewCommand<AnimeView> {

        public final String title;
        public final List<StatisticItem> scores;
        public final List<StatisticItem> statuses;

        ShowStatisticCommand(String id, List<StatisticItem> rates, List<StatisticItem> statuses) {
            super("showStatistic", OneExecutionStateStrategy.class);
            this.title = id;
            this.scores = rates;
            this.statuses = statuses;
        }

        @Override
        public void apply(AnimeView view) {
            view.showStatistic(title, scores, statuses);
        }
    }

    /**
     * The value arrives as animate in showContent and is stored as visible here; it is passed to
     * the view unchanged.
     */
    public class ShowContentCommand extends ViewCommand<AnimeView> {

        public final boolean visible;

        ShowContentCommand(boolean visible) {
            super("showContent", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AnimeView view) {
            view.showContent(visible);
        }
    }

    public class SetTitleCommand extends ViewCommand<AnimeView> {

        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AnimeView view) {
            view.setTitle(title);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AnimeView> {

        ShowLoadingCommand() {
            // The tag differs from the method name; AddToEndStrategy appends regardless of tag, so
            // here the tag only labels the command.
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AnimeView> {

        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.hideLoading();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<AnimeView> {

        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.showLightLoading();
        }
    }

    public class HideLightLoadingCommand extends ViewCommand<AnimeView> {

        HideLightLoadingCommand() {
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.hideLightLoading();
        }
    }

    public class ShowNetworkViewCommand extends ViewCommand<AnimeView> {

        ShowNetworkViewCommand() {
            // hideNetworkView does not cancel an earlier showNetworkView in the recorded list; it
            // is appended after it.
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.showNetworkView();
        }
    }

    public class HideNetworkViewCommand extends ViewCommand<AnimeView> {

        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.hideNetworkView();
        }
    }

    /**
     * The argument-free commands from here on differ only in tag and in the view method apply
     * invokes; each call records a new instance, so repeated calls are all kept.
     */
    public class ShowEmptyViewCommand extends ViewCommand<AnimeView> {

        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.showEmptyView();
        }
    }

    public class HideEmptyViewCommand extends ViewCommand<AnimeView> {

        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.hideEmptyView();
        }
    }

    /**
     * No arguments are stored, so each replay of this command calls onBackPressed exactly as the
     * live call did.
     */
    public class OnBackPressedCommand extends ViewCommand<AnimeView> {

        OnBackPressedCommand() {
            super("onBackPressed", AddToEndStrategy.class);
        }

        @Override
        public void apply(AnimeView view) {
            view.onBackPressed();
        }
    }
}
