/*
 * Checks the page mapper and the history converter against records that the app's own Gson parses
 * from inline JSON, inside a Robolectric application. Each collaborator comes from a provider on
 * the App instance, so these are the objects the app itself builds. The Russian-naming flag is set
 * on the shared data cache before any conversion whose names depend on it. In the history test,
 * raw events become HistoryItem rows first, and only those rows are then grouped under day
 * headers.
 */
package com.daldator.shikimori.presentation.people;

import com.daldator.shikimori.App;
import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.entity.common.domain.History;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.common.presentation.HistoryItem;
import com.daldator.shikimori.entity.person.domain.PersonContent;
import com.daldator.shikimori.entity.person.domain.PersonDetails;
import com.daldator.shikimori.entity.person.domain.PersonHead;
import com.daldator.shikimori.presentation.history.converter.HistoryConverterImpl;
import com.daldator.shikimori.presentation.presenter.screen.converter.PresenterMapper;
import com.google.gson.reflect.TypeToken;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The rules the people screens rest on: the page mapper's conversions under both namings, and the
 * history rows with their day headers.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleRulesTest {
    /**
     * Role JSON spliced into CHARACTER for the first anime and for the manga, so both fall under
     * the same role name.
     */
    private static final String ROLE = "{\"name\": \"Main\", \"nameRu\": \"Главная\"}";
    /**
     * Built so each fallback case appears: a null description, a second anime whose Russian name
     * is empty, and a manga under the same role as the first anime.
     */
    private static final String CHARACTER = "{\"id\": 1, \"name\": \"Tanjiro Kamado\", \"nameRu\": \"Танджиро Камадо\","
            + " \"japanese\": \"竈門 炭治郎\", \"altName\": \"Tanjirou\", \"jobTitle\": \"\", \"description\": null,"
            + " \"animes\": [{\"id\": 1, \"name\": \"Kimetsu no Yaiba\", \"nameRu\": \"Клинок\", \"kind\": \"TV\", \"role\": " + ROLE + "},"
            + " {\"id\": 6, \"name\": \"Mugen Train\", \"nameRu\": \"\", \"kind\": \"MOVIE\", \"role\": {\"name\": \"Supporting\", \"nameRu\": \"Второстепенная\"}}],"
            + " \"mangas\": [{\"id\": 101, \"name\": \"Kimetsu no Yaiba\", \"nameRu\": \"Клинок\", \"kind\": \"MANGA\", \"role\": " + ROLE + "}]}";

    /**
     * The cast holds only while Robolectric starts the manifest's application class as App; every
     * provider below is read from it.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void mapperConvertsUnderTheChosenNaming() {
        // The same mapper instance serves both conversions in this test, so the naming flag set
        // below applies to both of them.
        PresenterMapper mapper = app.presenterMapper.get();
        Content character = app.gson.get().fromJson(CHARACTER, Content.class);

        // The null description passes through the description interactor and then the mapper, and
        // comes out as the fallback text.
        assertEquals("No description", mapper.convertDescription(
                app.personDescriptionInteractor.get().getDescription(character.getDescription())).getText());

        // Must come before convertPerson: with Russian naming on, the head's name is the Russian
        // one and the English name moves to the other-name slot.
        app.dataCache.get().setRussianNaming(true);
        PersonHead head = mapper.convertPerson(character);
        assertEquals("Танджиро Камадо", head.getName());
        assertEquals("Tanjiro Kamado", head.getOtherName());
        // A title without a Russian name keeps its own.
        PersonDetails roles = mapper.convertRoles(character, app.viewModelFactory.get().createRoles(character, true));
        // Roles are grouped by the role's display name. The main role gathers the anime and the
        // manga, both shown by their Russian name. The supporting role's only title has an empty
        // Russian name, so its English name stands.
        assertEquals(List.of("Главная: Клинок, Клинок", "Второстепенная: Mugen Train"), roles.getRoles());
        // convertEntries applies the same empty-name fallback to a single entry; index 1 is the
        // second anime in the JSON.
        assertEquals("Mugen Train", mapper.convertEntries(character.getAnimes()).get(1).getName());
    }

    @Test
    public void pageWithOneInfoLineAndNoRoles() {
        // Only id, names and the Japanese name are given, with no anime or manga arrays and an
        // empty Russian name.
        Content person = app.gson.get().fromJson("{\"id\": 2, \"name\": \"Hajime Isayama\", \"nameRu\": \"\", \"japanese\": \"諫山創\"}", Content.class);
        PersonContent content = app.presenterMapper.get().convertContent(person, false);
        // Only the Japanese line is produced, and a page with a single info line is reported as
        // not expandable.
        assertEquals(List.of("Japanese: 諫山創"), content.getLines());
        assertFalse(content.isExpandable());
        // An empty roles list still yields a title, with a count of zero.
        assertEquals("Roles, titles: 0", app.presenterMapper.get().convertRoles(person, new ArrayList<>()).getTitle());
    }

    @Test
    public void historyRowsUnderTheirDays() throws Exception {
        // Taken from the current clock so the first event always lands under the "Today" header,
        // whenever the test runs.
        String today = DateTime.now().toString();
        // Events arrive newest first. The second has a target with no image and an empty Russian
        // name; the third has no target at all.
        List<History> events = app.gson.get().fromJson("["
                + "{\"id\": 3, \"createdAt\": \"" + today + "\", \"description\": \"Watched episode 2\","
                + " \"target\": {\"id\": 5, \"linkedType\": \"ANIME\", \"name\": \"Sousou no Frieren\", \"nameRu\": \"Фрирен\", \"image\": \"images/anime/5.png\"}},"
                + "{\"id\": 2, \"createdAt\": \"2026-11-02T19:00:00+03:00\", \"description\": \"Read chapter 1\","
                + " \"target\": {\"id\": 101, \"linkedType\": \"MANGA\", \"name\": \"Kimetsu no Yaiba\", \"nameRu\": \"\"}},"
                + "{\"id\": 1, \"createdAt\": \"2026-11-02T09:00:00+03:00\", \"description\": \"Signed up\"}]",
                new TypeToken<List<History>>() { }.getType());
        // Russian naming makes the first row take its Russian name, while the second falls back to
        // its English one.
        app.dataCache.get().setRussianNaming(true);
        // Built directly rather than taken from the app, from the three collaborators it needs.
        HistoryConverterImpl converter = new HistoryConverterImpl(app.dataCache.get(), app.resourceManager.get(), app.dateFormatter.get());

        @SuppressWarnings("unchecked")
        List<HistoryItem> items = (List<HistoryItem>) converter.apply(events);
        assertEquals("Фрирен", items.get(0).getTitle());
        assertEquals(ItemType.ANIME, items.get(0).getTargetType());
        assertEquals(5, items.get(0).getTargetId());
        assertEquals("Kimetsu no Yaiba", items.get(1).getTitle());
        // An event without a target leaves both the title and the target type null rather than
        // empty.
        assertNull(items.get(2).getTitle());
        assertNull(items.get(2).getTargetType());

        // convert puts a header before each new day. "Today" goes before the current day's row,
        // and one day.month.year header goes before the two rows that share a day. No header falls
        // between rows of the same day, so three items become five rows.
        List<Object> rows = converter.convert(items);
        assertEquals(List.of("Today", items.get(0), "02.11.2026", items.get(1), items.get(2)), rows);
    }
}
