package com.daldator.shikimori.presentation.view.character;

import com.daldator.shikimori.entity.entry.presentation.EntryViewModel;
import com.daldator.shikimori.presentation.view.person.PersonView;

import java.util.List;

/**
 * A character's page: a person's page plus the anime (entries) and manga (secondary entries) the
 * character is in.
 */
public interface CharacterView extends PersonView {
    /**
     * Entries are the anime and secondary entries the manga; only anime rows open a page.
     */
    void setEntries(List<EntryViewModel> entries, List<EntryViewModel> secondaryEntries);
}
