/*
 * Turns History events into HistoryItem rows, then interleaves date headers for the view. apply
 * maps each event through the private convert, which takes a name and picture only when the target
 * is an Anime or a Manga. convert(List) walks the items in the given order and inserts a day
 * string whenever the day differs from the previous row's. The naming choice is read from
 * DataCache on every call, so rows built before a setting change keep the earlier name.
 */
package com.daldator.shikimori.presentation.history.converter;

import com.daldator.shikimori.R;
import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.common.domain.History;
import com.daldator.shikimori.entity.common.presentation.HistoryItem;
import com.daldator.shikimori.entity.manga.model.Manga;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.common.DateFormatter;
import com.daldator.shikimori.utils.common.ResourceManager;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * History events become rows naming their title under the chosen naming; the rows for the view
 * get a date header ("Today" for today) before the first row of each day.
 */
public class HistoryConverterImpl implements HistoryConverter {
    private final DataCache dataCache;
    private final ResourceManager resourceManager;
    private final DateFormatter dateFormatter;

    public HistoryConverterImpl(DataCache dataCache, ResourceManager resourceManager, DateFormatter dateFormatter) {
        this.dataCache = dataCache;
        this.resourceManager = resourceManager;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public List<? extends HistoryItem> apply(List<? extends History> histories) {
        List<HistoryItem> items = new ArrayList<>();
        for (History history : histories) {
            items.add(convert(history));
        }
        return items;
    }

    @Override
    public List<Object> convert(List<HistoryItem> data) {
        List<Object> rows = new ArrayList<>();
        String day = null;
        for (HistoryItem item : data) {
            String itemDay = dayOf(item.getDate());
            // Only a change from the previous item's day adds a header, and day starts null, so
            // the first item gets one. For example, items dated today, today, yesterday give
            // header, item, item, header, item. A day that comes back after a different one gets a
            // second header.
            if (!itemDay.equals(day)) rows.add(itemDay);
            day = itemDay;
            rows.add(item);
        }
        return rows;
    }

    private HistoryItem convert(History history) {
        Entity target = history.getTarget();
        String title = null;
        String image = null;
        // A target that is neither Anime nor Manga keeps a null title and image. A null target
        // also yields id 0 and a null type.
        if (target instanceof Anime) {
            title = nameOf(((Anime) target).getName(), ((Anime) target).getNameRu());
            image = ((Anime) target).getImage();
        } else if (target instanceof Manga) {
            title = nameOf(((Manga) target).getName(), ((Manga) target).getNameRu());
            image = ((Manga) target).getImage();
        }
        return new HistoryItem(history.getId(), title, history.getDescription(), image, history.getCreatedAt(),
                target == null ? 0 : target.getId(), target == null ? null : target.getLinkedType());
    }

    private String dayOf(DateTime date) {
        // Today is taken in the date's own time zone, so the event's zone decides the calendar
        // day, not the device's. A null date skips this check and goes to formatDate.
        if (date != null && date.toLocalDate().equals(LocalDate.now(date.getZone()))) {
            return resourceManager.getString(R.string.history_today);
        }
        return dateFormatter.formatDate(date);
    }

    private String nameOf(String name, String nameRu) {
        // An empty Russian name counts as missing, so Russian naming falls back to name.
        String russian = CommonExtensionsKt.nullIfEmpty(nameRu);
        return dataCache.isRussianNaming() && russian != null ? russian : name;
    }
}
