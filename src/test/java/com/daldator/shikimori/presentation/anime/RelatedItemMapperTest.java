/*
 * Builds JSON for related items, parses it with the App's Gson into RelatedItem, and passes the
 * result through a RelatedItemMapperImpl to check the text of each row. The anime and manga
 * helpers write one linked entity with only the fields a row uses. date adds a key only when a
 * value is given, so a missing date is absent from the JSON. map wraps one item and calls mapItems
 * with false, while the relation test calls mapItems with true over a whole list. The mapper reads
 * the naming setting from app.dataCache, which the naming test switches on.
 */
package com.daldator.shikimori.presentation.anime;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;

import com.daldator.shikimori.App;
import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.common.model.RelationType;
import com.daldator.shikimori.entity.rates.domain.RateStatus;
import com.daldator.shikimori.entity.related.Related;
import com.daldator.shikimori.entity.related.RelatedListItem;
import com.daldator.shikimori.presentation.related.mapping.RelatedItemMapperImpl;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules RelatedItemMapperImpl draws a related row by: status, year, kind and count per
 * release status and kind, the naming setting and the relation labels.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedItemMapperTest {
    /**
     * One App supplies the mapper's data cache and the Gson used by parse below.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    // Screens build the mapper with their activity, which has the app's theme.
    private final RelatedItemMapperImpl mapper = new RelatedItemMapperImpl(
            new ContextThemeWrapper(app, R.style.ShikimoriAppTheme_Default), app.dataCache.get());

    @Test
    public void animeLineFollowsStatusKindAndCounts() {
        // An ongoing anime shows aired over total episodes, so 20 of 28 gives 20/28, and the aired
        // date is left out.
        assertEquals("Ongoing  •  TV  •  20/28 ep", condition(anime("TV", "ONGOING", 28, 20, "2023-09-29", null)));
        // A total of 0 prints as a dash, so 1100 aired reads 1100/- ep.
        assertEquals("Ongoing  •  TV  •  1100/- ep", condition(anime("TV", "ONGOING", 0, 1100, "1999-10-20", null)));
        // An announced title with no date and no episodes shows only its status and kind.
        assertEquals("Announced  •  TV", condition(anime("TV", "ANONS", 0, 0, null, null)));
        // An announced title with a date shows its year, and the count of 12 appears bare, without
        // ep.
        assertEquals("Announced  •  2027  •  ONA  •  12", condition(anime("ONA", "ANONS", 12, 0, "2027-01-10", null)));
        // A released movie shows only the year and kind; here the count of 1 is not shown.
        assertEquals("2016  •  Movie", condition(anime("MOVIE", "RELEASED", 1, 1, "2016-08-26", "2016-08-26")));
        // With airedDate missing, the year comes from releasedDate, and a released OVA still
        // prints a count of 0 ep.
        assertEquals("2015  •  OVA  •  0 ep", condition(anime("OVA", "RELEASED", 0, 0, null, "2015-04-09")));
        // With no date at all the year is skipped, and the line starts at the kind.
        assertEquals("Special  •  3 ep", condition(anime("SPECIAL", "RELEASED", 3, 3, null, null)));

        // The status word is coloured; separators are black at alpha 97 in the default (light) theme.
        Spanned line = (Spanned) map(anime("TV", "ONGOING", 28, 20, null, null)).getCondition();
        // The assertions take spans[0] as the colour of the status word and spans[1] as the first
        // separator's colour.
        ForegroundColorSpan[] spans = line.getSpans(0, line.length(), ForegroundColorSpan.class);
        assertEquals(CommonExtensionsKt.getColor(app, R.color.status_ongoing), spans[0].getForegroundColor());
        // 0x61000000 is black with alpha 0x61, which is 97.
        assertEquals(0x61000000, spans[1].getForegroundColor());
    }

    @Test
    public void mangaLineCountsChaptersByStatus() {
        // An ongoing manga shows the chapter count with the plural word.
        assertEquals("Ongoing  •  Manga  •  1130 chapters", condition(manga("MANGA", "MANGA", "ONGOING", 1130, null)));
        // A count of 0 drops the chapters part entirely instead of printing 0 chapters, unlike the
        // anime 0 ep case.
        assertEquals("Ongoing  •  Manhwa", condition(manga("MANGA", "MANHWA", "ONGOING", 0, null)));
        assertEquals("Announced  •  Doujin", condition(manga("MANGA", "DOUJIN", "ANONS", 0, null)));
        // An announced manga with a count shows it bare, as announced anime do.
        assertEquals("Announced  •  One shot  •  5", condition(manga("MANGA", "ONE_SHOT", "ANONS", 5, null)));
        // One chapter uses the singular, and the year comes from airedDate.
        assertEquals("2016  •  Novel  •  1 chapter", condition(manga("RANOBE", "NOVEL", "RELEASED", 1, "2016-06-18")));
        // The row type follows linkedType RANOBE even though the kind is NOVEL.
        assertEquals(ItemType.RANOBE, map(manga("RANOBE", "NOVEL", "RELEASED", 1, null)).getType());
    }

    @Test
    public void namingSettingPicksTheRussianNameWhenThereIsOne() {
        // %s takes a JSON value including its quotes, so nameRu can be made an empty string below.
        String json = "{\"relation\":\"SEQUEL\",\"rateId\":4,\"rateStatus\":\"PLANNED\",\"linked\":{\"id\":9,"
                + "\"linkedType\":\"ANIME\",\"name\":\"Yuukaku-hen\",\"nameRu\":%s,\"type\":\"TV\",\"status\":\"RELEASED\"}}";
        // With the setting in its starting state, the original name is shown even though a Russian
        // one exists.
        assertEquals("Yuukaku-hen", map(String.format(json, "\"Квартал\"")).getTitle());

        // The setting stays on for the rest of this test.
        app.dataCache.get().setRussianNaming(true);
        RelatedListItem russian = map(String.format(json, "\"Квартал\""));
        assertEquals("Квартал", russian.getTitle());
        // An empty Russian name falls back to the original name.
        assertEquals("Yuukaku-hen", map(String.format(json, "\"\"")).getTitle());
        assertEquals(4, russian.getRateId());
        assertEquals(RateStatus.PLANNED, russian.getRateStatus());
        // An item whose JSON has no rateId maps to a rate id of -1.
        assertEquals(-1, map(anime("TV", "RELEASED", 1, 1, null, null)).getRateId());
    }

    @Test
    public void relationsGetTheirLabelsAndOtherEntitiesAreDropped() {
        List<Related> items = new ArrayList<>();
        // One item per RelationType, all pointing at the same parsed anime, so only the relation
        // varies.
        for (RelationType relation : RelationType.values()) {
            items.add(new Related(parse(anime("TV", "RELEASED", 1, 1, null, null)).getLinked(), relation, null, null));
        }
        // A bare Entity that is neither an Anime nor a Manga, added after all the RelationType
        // items.
        items.add(new Related(new Entity() {
        }, RelationType.OTHER, null, null));
        List<String> labels = new ArrayList<>();
        // Called with true, unlike map, and every resulting item is expected to be highlighted.
        for (RelatedListItem item : mapper.mapItems(items, true)) {
            labels.add(item.getSubtitle());
            assertTrue(item.isHighlighted());
        }
        // The labels follow RelationType order; two relations share Parent story, and the list
        // ends with an empty label.
        assertEquals(Arrays.asList("Prequel", "Sequel", "Summary", "Parent story", "Parent story", "Alternative version",
                "Alternative setting", "Side story", "Other", ""), labels);
    }

    private static String anime(String kind, String status, int episodes, int aired, String airedOn, String releasedOn) {
        // The relation is fixed at SEQUEL and the id at 1; only kind, status, counts and dates
        // vary between cases.
        return "{\"relation\":\"SEQUEL\",\"linked\":{\"id\":1,\"linkedType\":\"ANIME\",\"name\":\"A\",\"type\":\"" + kind
                + "\",\"status\":\"" + status + "\",\"episodes\":" + episodes + ",\"episodesAired\":" + aired
                + date("airedDate", airedOn) + date("releasedDate", releasedOn) + "}}";
    }

    private static String manga(String linkedType, String kind, String status, int chapters, String airedOn) {
        // Relation is fixed at OTHER and id at 101; linkedType chooses manga or ranobe, and type
        // carries the kind.
        return "{\"relation\":\"OTHER\",\"linked\":{\"id\":101,\"linkedType\":\"" + linkedType + "\",\"name\":\"M\",\"type\":\""
                + kind + "\",\"status\":\"" + status + "\",\"chapters\":" + chapters + date("airedDate", airedOn) + "}}";
    }

    private static String date(String key, String value) {
        // The leading comma lets the result follow the last fixed field; null adds nothing, so the
        // key is absent rather than null.
        return value == null ? "" : ",\"" + key + "\":\"" + value + "\"";
    }

    private RelatedItem parse(String json) {
        return app.gson.get().fromJson(json, RelatedItem.class);
    }

    private RelatedListItem map(String json) {
        // Maps a single item with false, the opposite of the true used in the relation test.
        return mapper.mapItems(Collections.<Related>singletonList(parse(json)), false).get(0);
    }

    private String condition(String json) {
        // toString drops the colour spans, so only the plain text is compared.
        return map(json).getCondition().toString();
    }
}
