/*
 * Turns each PersonView call into a ViewCommand object, hands it to a.a, makes the same call
 * directly on every PersonView in b, and then hands the object to a.b, in the same order as
 * MainViewState. A null or empty b ends the method right after a.a, skipping the direct calls and
 * a.b. Each command stores the call's arguments in public final fields, and its apply repeats the
 * call on a given view with those stored values. Besides the calls PersonView inherits,
 * setContent, setDescription and setHead record references to person domain objects rather than
 * copies.
 */
package com.daldator.shikimori.presentation.view.person;

import com.a.a.b.a_2;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.daldator.shikimori.entity.person.domain.PersonContent;
import com.daldator.shikimori.entity.person.domain.PersonDescription;
import com.daldator.shikimori.entity.person.domain.PersonDetails;
import com.daldator.shikimori.entity.person.domain.PersonHead;

/**
 * All fourteen public methods here follow one shape, so a change to the early-return rule or to
 * the a.a then a.b order has to be made in each of them to keep them consistent.
 */
public class PersonViewState extends a_2<PersonView> implements PersonView {
    @Override
    public void setContent(PersonContent content, PersonDetails details) {
        // content and details go into one command, so apply always passes both together; no
        // command in this class updates details alone.
        SetContentCommand command = new SetContentCommand(content, details);
        a.a(command);

        // With b null or empty, setContent returns before any view sees the content and before a.b
        // gets the command.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (PersonView v : b) {
            v.setContent(content, details);
        }

        // Reached only when the loop completes; a view whose setContent throws stops the method
        // before this step.
        a.b(command);
    }

    @Override
    public void setDescription(PersonDescription description) {
        // The description reference is kept as is: assigning it into the command does not copy the
        // object, so later changes to that object are visible when apply runs.
        SetDescriptionCommand command = new SetDescriptionCommand(description);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (PersonView v : b) {
            v.setDescription(description);
        }

        a.b(command);
    }

    @Override
    public void setHead(PersonHead head) {
        // setHead follows the same steps with a single PersonHead argument.
        SetHeadCommand command = new SetHeadCommand(head);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (PersonView v : b) {
            v.setHead(head);
        }

        a.b(command);
    }

    @Override
    public void showContent(boolean animated) {
        // Uses the same steps as MainViewState.showContent, but builds this class's own
        // ShowContentCommand, typed for PersonView.
        ShowContentCommand command = new ShowContentCommand(animated);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (PersonView v : b) {
            v.showContent(animated);
        }

        a.b(command);
    }

    @Override
    public void setTitle(String title) {
        // A null title is not rejected; it is forwarded to the views and kept in the command.
        SetTitleCommand command = new SetTitleCommand(title);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (PersonView v : b) {
            v.setTitle(title);
        }

        a.b(command);
    }

    @Override
    public void onShowLoading() {
        // The no-argument loading, network and empty-view methods below differ only in the command
        // they build and the view method they call.
        ShowLoadingCommand command = new ShowLoadingCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (PersonView v : b) {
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

        for (PersonView v : b) {
            v.onHideLoading();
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

        for (PersonView v : b) {
            v.onShowLightLoading();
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

        for (PersonView v : b) {
            v.showNetworkView();
        }

        // hideNetworkView and showNetworkView each build a new command per call, and the same
        // command object is given to a.a and then to a.b.
        a.b(command);
    }

    @Override
    public void hideNetworkView() {
        HideNetworkViewCommand command = new HideNetworkViewCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (PersonView v : b) {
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

        for (PersonView v : b) {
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

        for (PersonView v : b) {
            v.hideEmptyView();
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

        for (PersonView v : b) {
            v.onHideLightLoading();
        }

        a.b(command);
    }

    @Override
    public void onBackPressed() {
        // Back presses are recorded like the other calls, with AddToEndStrategy, so a view that
        // attaches later also receives them.
        PersonViewState.BackPressedCommand command = new PersonViewState.BackPressedCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        // Each view in b is called directly; the command has already been passed to a.a above.
        for (PersonView v : b) {
            v.onBackPressed();
        }

        a.b(command);
    }

    public class BackPressedCommand extends ViewCommand<PersonView> {

        BackPressedCommand() {
            // Keeps the interface method name onBackPressed as the command name.
            super("onBackPressed", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.onBackPressed();
        }
    }

    public class HideLightLoadingCommand extends ViewCommand<PersonView> {

        HideLightLoadingCommand() {
            super("onHideLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.onHideLightLoading();
        }
    }

    public class HideEmptyViewCommand extends ViewCommand<PersonView> {

        HideEmptyViewCommand() {
            // Like the other view-toggle commands, this one carries no data; only its name and
            // apply target set it apart.
            super("hideEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.hideEmptyView();
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand<PersonView> {

        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.showEmptyView();
        }
    }


    public class HideNetworkViewCommand extends ViewCommand<PersonView> {

        HideNetworkViewCommand() {
            super("hideNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.hideNetworkView();
        }
    }

    public class ShowNetworkViewCommand extends ViewCommand<PersonView> {

        ShowNetworkViewCommand() {
            super("showNetworkView", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.showNetworkView();
        }
    }

    public class ShowLightLoadingCommand extends ViewCommand<PersonView> {

        ShowLightLoadingCommand() {
            super("onShowLightLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.onShowLightLoading();

        }
    }

    public class ShowContentCommand extends ViewCommand<PersonView> {

        /**
         * Fixed at construction, so apply always passes this value, whatever the view currently
         * shows.
         */
        public final boolean animated;

        ShowContentCommand(boolean animated) {
            super("showContent", AddToEndStrategy.class);
            this.animated = animated;
        }

        @Override
        public void apply(PersonView personView) {
            personView.showContent(animated);
        }
    }


    public class SetTitleCommand extends ViewCommand<PersonView> {

        /**
         * Holds the same reference as the setTitle argument, null included.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(PersonView personView) {
            personView.setTitle(title);
        }
    }

    public class HideLoadingCommand extends ViewCommand<PersonView> {

        HideLoadingCommand() {
            super("onHideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.onHideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PersonView> {

        ShowLoadingCommand() {
            super("onShowLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(PersonView personView) {
            personView.onShowLoading();
        }
    }

    public class SetContentCommand extends ViewCommand<PersonView> {

        /**
         * Both fields are public final references to the objects given to setContent; the objects
         * themselves are not copied.
         */
        public final PersonContent content;
        public final PersonDetails details;

        SetContentCommand(PersonContent content, PersonDetails details) {
            // Uses AddToEndStrategy like every other command in this class.
            super("setContent", AddToEndStrategy.class);
            this.content = content;
            this.details = details;
        }

        @Override
        public void apply(PersonView personView) {
            // Passes the two stored objects in the same order as the setContent parameters.
            personView.setContent(content, details);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<PersonView> {

        /**
         * May hold null, since setDescription passes its argument through without a check.
         */
        public final PersonDescription description;

        SetDescriptionCommand(PersonDescription description) {
            super("setDescription", AddToEndStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(PersonView personView) {
            personView.setDescription(description);
        }
    }

    public class SetHeadCommand extends ViewCommand<PersonView> {

        /**
         * Holds the PersonHead given to setHead; nothing here copies or checks it.
         */
        public final PersonHead head;

        SetHeadCommand(PersonHead head) {
            super("setHead", AddToEndStrategy.class);
            this.head = head;
        }

        @Override
        public void apply(PersonView personView) {
            // Replays setHead with the stored PersonHead on the view passed in.
            personView.setHead(head);
        }
    }

}
