/*
 * Adds setEntries to the person view state. A call is wrapped in a SetEntriesCommand, passed to
 * a.a, applied at once to every view held in b, and then passed to a.b. The command's apply
 * repeats the same call on a given view.
 */
package com.daldator.shikimori.presentation.view.character;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.daldator.shikimori.entity.entry.presentation.EntryViewModel;
import com.daldator.shikimori.presentation.view.person.PersonView;
import com.daldator.shikimori.presentation.view.person.PersonViewState;

import java.util.List;

/**
 * The person page's view state plus the entries command, recorded the same way.
 */
public class CharacterViewState extends PersonViewState implements CharacterView {
    @Override
    public void setEntries(List<EntryViewModel> entries, List<EntryViewModel> secondaryEntries) {
        SetEntriesCommand command = new SetEntriesCommand(entries, secondaryEntries);
        a.a(command);

        // With b null or empty, no view gets the call and a.b is skipped, although the command has
        // already gone to a.a.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Each view in b must be a CharacterView, or the cast throws ClassCastException.
        for (PersonView v : b) {
            ((CharacterView) v).setEntries(entries, secondaryEntries);
        }

        a.b(command);
    }

    public class SetEntriesCommand extends ViewCommand<PersonView> {
        public final List<EntryViewModel> entries;
        public final List<EntryViewModel> secondaryEntries;

        SetEntriesCommand(List<EntryViewModel> entries, List<EntryViewModel> secondaryEntries) {
            super("setEntries", AddToEndStrategy.class);
            this.entries = entries;
            this.secondaryEntries = secondaryEntries;
        }

        @Override
        public void apply(PersonView personView) {
            ((CharacterView) personView).setEntries(entries, secondaryEntries);
        }
    }
}
