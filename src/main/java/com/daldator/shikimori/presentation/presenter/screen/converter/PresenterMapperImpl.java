/*
 * Turns a person's domain data into the models of the person screen. Names pass through nameOf,
 * which takes the Russian name only when the naming preference in DataCache asks for it and
 * nullIfEmpty leaves that name non-null. Labelled text comes from ResourceManager format strings.
 * The info lines come from whichever of the Japanese name, alternative name and job title have
 * text, and are cut to COLLAPSED_LINES while not expanded. Anime and manga entries share one
 * converter that differs only in the item type and the kind enum used for the kind label.
 */
package com.daldator.shikimori.presentation.presenter.screen.converter;

import android.text.TextUtils;

import com.daldator.shikimori.R;
import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.entity.anime.model.AnimeKind;
import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.entry.domain.Entry;
import com.daldator.shikimori.entity.entry.presentation.EntryViewModel;
import com.daldator.shikimori.entity.manga.model.MangaKind;
import com.daldator.shikimori.entity.person.domain.Person;
import com.daldator.shikimori.entity.person.domain.PersonContent;
import com.daldator.shikimori.entity.person.domain.PersonDescription;
import com.daldator.shikimori.entity.person.domain.PersonDetails;
import com.daldator.shikimori.entity.person.domain.PersonHead;
import com.daldator.shikimori.entity.role.domain.Role;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.common.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The page mapper: names under the naming the user chose, the info lines (the first one only
 * while collapsed), one line per role, the anime (entries) and manga (secondary entries) rows, and
 * the description or a word that there is none.
 */
public class PresenterMapperImpl implements PresenterMapper
{
	/**
	 * How many info lines stay visible while the block is collapsed; having more lines than this
	 * makes the block expandable.
	 */
	static final int COLLAPSED_LINES = 1;
	
	private final ResourceManager resourceManager;
	private final DataCache dataCache;
	
	public PresenterMapperImpl(ResourceManager resourceManager, DataCache dataCache)
	{
		this.resourceManager = resourceManager;
		this.dataCache = dataCache;
	}
	
	@Override
	public PersonContent convertContent(Content content, boolean expanded)
	{
		List<String> lines = new ArrayList<>();
		addLine(lines, R.string.person_japanese, content.getJapanese());
		addLine(lines, R.string.person_alt_name, content.getAltName());
		addLine(lines, R.string.person_job_title, content.getJobTitle());
		// Example: a Japanese name and a job title but no alternative name give two lines; 2 > 1,
		// so the block is expandable and, when not expanded, shows only the Japanese line. With a
		// single line the block is not expandable and that line shows either way.
		boolean expandable = lines.size() > COLLAPSED_LINES;
		List<String> shown = expanded || !expandable ? lines : lines.subList(0, COLLAPSED_LINES);
		return new PersonContent(shown, expanded, expandable);
	}
	
	@Override
	public PersonDetails convertRoles(Content content, List<? extends Pair<Role, ? extends List<String>>> roles)
	{
		List<String> lines = new ArrayList<>();
		for (Pair<Role, ? extends List<String>> role : roles)
		{
			// Each role becomes one formatted line: the role's name under the chosen naming, plus
			// the pair's strings joined with commas; an empty list joins to an empty string.
			String name = nameOf(role.getFirst().getName(), role.getFirst().getNameRu());
			lines.add(resourceManager.getString(R.string.person_role, name, TextUtils.join(", ", role.getSecond())));
		}
		// The heading count is the number of anime plus manga in the content, not the number of
		// roles listed.
		int titles = content.getAnimes().size() + content.getMangas().size();
		return new PersonDetails(resourceManager.getString(R.string.person_roles_title, titles), lines);
	}
	
	@Override
	public List<EntryViewModel> convertEntries(List<Entry> entries)
	{
		return convert(entries, ItemType.ANIME);
	}
	
	@Override
	public PersonHead convertPerson(Person person)
	{
		String name = nameOf(person.getName(), person.getNameRu());
		// The other name is the one not used as the main name. When the main name is the default
		// name (Russian naming off, or no Russian name), it is the Russian name, which may be null
		// or empty; otherwise it is the default name.
		String otherName = name.equals(person.getName()) ? person.getNameRu() : person.getName();
		return new PersonHead(name, otherName, person.getImage());
	}
	
	@Override
	public List<EntryViewModel> convertSecondaryEntries(List<Entry> entries)
	{
		return convert(entries, ItemType.MANGA);
	}
	
	@Override
	public PersonDescription convertDescription(String description)
	{
		// When nullIfEmpty yields null for the description, the localized no-description text is
		// shown instead; any other text is passed on unchanged.
		if (CommonExtensionsKt.nullIfEmpty(description) == null)
		{
			return new PersonDescription(resourceManager.getString(R.string.person_no_description));
		}
		return new PersonDescription(description);
	}
	
	private List<EntryViewModel> convert(List<Entry> entries, ItemType type)
	{
		List<EntryViewModel> models = new ArrayList<>();
		for (Entry entry : entries)
		{
			String role = nameOf(entry.getRole().getName(), entry.getRole().getNameRu());
			// The entry's kind string must be a constant name of AnimeKind for anime or MangaKind
			// for manga, or valueOf throws IllegalArgumentException. The constant's nameId is a
			// string resource id, resolved and joined with the role name into the info line.
			int kind = type == ItemType.ANIME ? AnimeKind.valueOf(entry.getKind()).nameId : MangaKind.valueOf(entry.getKind()).nameId;
			models.add(new EntryViewModel(entry.getId(), type, nameOf(entry.getName(), entry.getNameRu()),
					resourceManager.getString(R.string.entry_info, resourceManager.getString(kind), role), entry.getImage()));
		}
		return models;
	}
	
	private void addLine(List<String> lines, int labelId, String value)
	{
		// Values without text add no line, so the line count, and with it whether the block is
		// expandable, depends only on the fields that have text.
		if (CommonExtensionsKt.nullIfEmpty(value) != null) lines.add(resourceManager.getString(labelId, value));
	}
	
	private String nameOf(String name, String nameRu)
	{
		String russian = CommonExtensionsKt.nullIfEmpty(nameRu);
		// The Russian name wins only when the preference is on and that name is present; otherwise
		// the default name is returned, even if it is null.
		return dataCache.isRussianNaming() && russian != null ? russian : name;
	}
}
