package com.daldator.shikimori.presentation.presenter.screen.converter;

import c.k_2;

import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.entity.entry.domain.Entry;
import com.daldator.shikimori.entity.entry.presentation.EntryViewModel;
import com.daldator.shikimori.entity.person.domain.Person;
import com.daldator.shikimori.entity.person.presentation.PersonDescription;
import com.daldator.shikimori.entity.person.presentation.PersonInfoViewModel;
import com.daldator.shikimori.entity.person.presentation.PersonRolesViewModel;
import com.daldator.shikimori.entity.person.presentation.PersonViewModel;
import com.daldator.shikimori.entity.role.domain.Role;

import java.util.List;

/**
 * Converts domain person data into the view models the screen presenter renders.
 */
public abstract interface PresenterMapper
{
	/**
	 * The expanded flag selects whether the produced info model is in its expanded form.
	 */
	public abstract PersonInfoViewModel convertContent(Content content, boolean expanded);
	
	/**
	 * Each roles element pairs a Role with a list of strings, held in a k_2.
	 */
	public abstract PersonRolesViewModel convertRoles(Content content, List<? extends k_2<Role, ? extends List<String>>> roles);
	
	public abstract List<EntryViewModel> convertEntries(List<Entry> entries);
	
	public abstract PersonViewModel convertPerson(Person person);
	
	/**
	 * Takes the same input type as convertEntries but is a separate conversion, so the two must
	 * not be swapped.
	 */
	public abstract List<EntryViewModel> convertSecondaryEntries(List<Entry> entries);
	
	public abstract PersonDescription convertDescription(String description);
}
