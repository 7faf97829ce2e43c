/*
 * Declares the conversions from person domain data to the screen's presentation types: content
 * with an expanded flag, role groupings, two kinds of entry lists, the person header and the
 * description text. Every method maps its inputs to a single result, and no implementation is
 * defined here.
 */
package com.daldator.shikimori.presentation.presenter.screen.converter;

import kotlin.Pair;

import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.entity.entry.domain.Entry;
import com.daldator.shikimori.entity.entry.presentation.EntryViewModel;
import com.daldator.shikimori.entity.person.domain.Person;
import com.daldator.shikimori.entity.person.domain.PersonContent;
import com.daldator.shikimori.entity.person.domain.PersonDescription;
import com.daldator.shikimori.entity.person.domain.PersonDetails;
import com.daldator.shikimori.entity.person.domain.PersonHead;
import com.daldator.shikimori.entity.role.domain.Role;

import java.util.List;

public abstract interface PresenterMapper
{
	/**
	 * The expanded flag is passed through to the result together with the content.
	 */
	public abstract PersonContent convertContent(Content content, boolean expanded);
	
	/**
	 * Each roles element pairs a Role with a list of strings, held in a Pair.
	 */
	public abstract PersonDetails convertRoles(Content content, List<? extends Pair<Role, ? extends List<String>>> roles);
	
	/**
	 * Shares its signature with convertSecondaryEntries, so a caller picks between the two by name
	 * alone.
	 */
	public abstract List<EntryViewModel> convertEntries(List<Entry> entries);
	
	public abstract PersonHead convertPerson(Person person);
	
	public abstract List<EntryViewModel> convertSecondaryEntries(List<Entry> entries);
	
	/**
	 * Takes the description as a plain String instead of a domain object.
	 */
	public abstract PersonDescription convertDescription(String description);
}
