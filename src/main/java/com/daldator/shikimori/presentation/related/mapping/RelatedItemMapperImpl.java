/*
 * Turns related anime and manga entries into list rows for display. mapItems walks the input, and
 * mapItem sends each entry to the anime or manga builder by the runtime type of its linked object.
 * Each builder picks a title (the Russian name when that setting is on and the name exists), a
 * subtitle from the relation type, and a spannable condition line. That line holds status, year,
 * kind and an episode or chapter count, joined by bullet separators. The separator colour depends
 * on a theme check that is computed once and then shared by all later items.
 */
package com.daldator.shikimori.presentation.related.mapping;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.core.graphics.ColorUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.daldator.shikimori.R;
import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.anime.model.AnimeKind;
import com.daldator.shikimori.entity.anime.model.AnimeWrapper;
import com.daldator.shikimori.entity.common.model.RelationType;
import com.daldator.shikimori.entity.common.model.ReleaseStatus;
import com.daldator.shikimori.entity.manga.model.Manga;
import com.daldator.shikimori.entity.manga.model.MangaKind;
import com.daldator.shikimori.entity.manga.model.MangaWrapper;
import com.daldator.shikimori.entity.related.Related;
import com.daldator.shikimori.entity.related.RelatedListItem;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public final class RelatedItemMapperImpl
implements RelatedItemMapper {
  private final Context context;
  private final DataCache settings;
  /**
   * Holds a kotlin.Lazy, so the theme lookup runs on the first isDarkTheme call and its result is
   * kept for the mapper's lifetime. A theme change after that first call is not picked up.
   */
  private final Lazy<Boolean> darkThemeLazy;

  /**
   * Output may be shorter than input: entries whose linked object is neither Anime nor Manga map
   * to null and are skipped. An empty list gives an empty list. The same highlighted flag is
   * copied onto every item.
   */
  @Override
  public List<RelatedListItem> mapItems(List<Related> list, boolean highlighted) {

      // Fails fast on a null list before any mapping starts.
      Intrinsics.checkParameterIsNotNull(list, "t");
      List<RelatedListItem> collection = new ArrayList<>();
      for (Related related : list) {
          RelatedListItem item = this.mapItem(related, highlighted);
          if (item == null) continue;
          collection.add(item);
      }

      return collection;

  }

    /**
     * Both arguments are null-checked here; the theme is not queried yet, only wrapped for later.
     */
    public RelatedItemMapperImpl(Context context, DataCache dataCache) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dataCache, "settings");
        this.context = context;
        this.settings = dataCache;
        // Resolved lazily on first access: whether the current theme is not the default (light) one
        final class ThemeChecker
        extends Lambda<Boolean>
        implements Function0<Boolean> {
            ThemeChecker() {
                super(0);
            }

            public final boolean isDarkTheme() {
                return ThemeUtils.getCurrentTheme(RelatedItemMapperImpl.this.context) != R.style.ShikimoriAppTheme_Default;
            }

            @Override
            public Boolean invoke() {
                return this.isDarkTheme();
            }
        }
        // Uses Kotlin's default lazy mode: the first access computes the value and later accesses
        // return the cached result.
        this.darkThemeLazy = LazyKt.lazy(new ThemeChecker());
    }

    /**
     * Builds the condition line in a fixed order: coloured status label, year, kind label, episode
     * count. For an ongoing TV entry with 5 of 12 episodes aired it reads status, bullet, TV
     * label, bullet, then "5/12" followed by the short episode string; the year is left out.
     */
    private final RelatedListItem mapAnimeItem(AnimeWrapper animeItem, RelationType relation, boolean highlighted) {
        String animeRussian;
        // Falls back to the default name when Russian naming is off or when nameRu is null or
        // empty, which nullIfEmpty turns into null.
        String title = this.settings.isRussianNaming() && (animeRussian = CommonExtensionsKt.nullIfEmpty(animeItem.getAnime().getNameRu())) != null ? animeRussian : animeItem.getAnime().getName();
        String subtitle = this.chronologyLabel(relation);
        SpannableStringBuilder condition = new SpannableStringBuilder();
        // Captures the condition builder and appends a bullet only when the builder already has
        // content. This way the first segment never starts with a separator, whichever segment
        // comes first. The bullet colour is one of two colour ints chosen by the dark-theme flag,
        // with its alpha set to 97.
        final class SeparatorAppender
        extends Lambda<Unit>
        implements Function0<Unit> {
            SeparatorAppender() {
                super(0);
            }

            public final void appendSeparator() {
                boolean hasContent = condition.length() > 0;
                if (hasContent) {
                    CharSequence dot = CommonExtensionsKt.colorSpan("  \u2022  ", ColorUtils.setAlphaComponent(isDarkTheme() ? -1 : -16777216, 97));
                    condition.append(dot);
                }
            }

            @Override
            public Unit invoke() {
                this.appendSeparator();
                return Unit.INSTANCE;
            }
        }
        SeparatorAppender separatorAppender = new SeparatorAppender();
        // Only ONGOING and ANONS get a coloured status label; other statuses add nothing, so the
        // line may start with the year or kind. A null status would throw NullPointerException in
        // this switch.
        switch (animeItem.getAnime().getStatus()) {
            case ONGOING: {
                String ongoing = this.context.getString(R.string.status_ongoing);
                Intrinsics.checkExpressionValueIsNotNull(ongoing, "context.getString(R.string.status_ongoing)");
                condition.append(CommonExtensionsKt.colorSpan(ongoing, CommonExtensionsKt.getColor(this.context, R.color.status_ongoing)));
                break;
            }
            case ANONS: {
                String anons = this.context.getString(R.string.status_anons);
                Intrinsics.checkExpressionValueIsNotNull(anons, "context.getString(R.string.status_anons)");
                condition.append(CommonExtensionsKt.colorSpan(anons, CommonExtensionsKt.getColor(this.context, R.color.status_anons)));
                break;
            }
        }
        // No year is shown for ongoing titles. Otherwise the aired date's year is preferred, the
        // released date's year is the fallback, and if both are null the segment is skipped.
        if (animeItem.getAnime().getStatus() != ReleaseStatus.ONGOING) {
            if (animeItem.getAnime().getAiredDate() != null) {
                separatorAppender.appendSeparator();
                org.joda.time.DateTime airedOn = animeItem.getAnime().getAiredDate();
                condition.append(String.valueOf(airedOn.getYear()));
            } else if (animeItem.getAnime().getReleasedDate() != null) {
                separatorAppender.appendSeparator();
                org.joda.time.DateTime releasedOn = animeItem.getAnime().getReleasedDate();
                condition.append(String.valueOf(releasedOn.getYear()));
            }
        }
        AnimeKind type = animeItem.getAnime().getType();
        // Null for kinds outside the six mapped in animeTypeLabel; in that case the kind segment
        // is left out.
        String data = this.animeTypeLabel(type);
        if (data != null) {
            separatorAppender.appendSeparator();
            condition.append(data);
        }
        // Movies never get an episode segment. ANONS shows a bare count only when it is non-zero.
        // ONGOING shows aired over total. Every other status shows the total with the short
        // episode suffix, even when it is 0.
        if (animeItem.getAnime().getType() != AnimeKind.MOVIE) {
            if (animeItem.getAnime().getStatus() == ReleaseStatus.ANONS) {
                if (animeItem.getAnime().getEpisodes() != 0) {
                    separatorAppender.appendSeparator();
                    CharSequence airedEpisode = String.valueOf(animeItem.getAnime().getEpisodes());
                    condition.append(airedEpisode);
                }
            } else if (animeItem.getAnime().getStatus() == ReleaseStatus.ONGOING) {
                separatorAppender.appendSeparator();
                // The total passes through formatCount, so an unknown total of 0 renders as "-": 3
                // aired and 0 total gives "3/-" plus the suffix.
                CharSequence airedEpisode = new StringBuilder().append(animeItem.getAnime().getEpisodesAired()).append('/').append(this.formatCount(animeItem.getAnime().getEpisodes())).append(' ').append(this.context.getString(R.string.episode_short)).toString();
                condition.append(airedEpisode);
            } else {
                separatorAppender.appendSeparator();
                CharSequence data2 = new StringBuilder().append(animeItem.getAnime().getEpisodes()).append(' ').append(this.context.getString(R.string.episode_short)).toString();
                condition.append(data2);
            }
        }
        // A missing rate id becomes -1 in the item.
        Long id = animeItem.getRateId();
        return new RelatedListItem(animeItem.getAnime().getId(), id != null ? id.longValue() : -1, animeItem.getAnime().getLinkedType(), title, condition, animeItem.getAnime().getImage(), subtitle, animeItem.getRateStatus(), highlighted);

    }

    /**
     * Same layout and separator rules as mapAnimeItem, with chapters instead of episodes and no
     * kind that suppresses the count.
     */
    private final RelatedListItem mapMangaItem(MangaWrapper mangaItem, RelationType relation, boolean highlighted) {

        String mangaRussian;
        String title = this.settings.isRussianNaming() && (mangaRussian = CommonExtensionsKt.nullIfEmpty(mangaItem.getManga().getNameRu())) != null ? mangaRussian : mangaItem.getManga().getName();
        String subtitle = this.chronologyLabel(relation);
        SpannableStringBuilder condition = new SpannableStringBuilder();
        final class ChapterSeparatorAppender
        extends Lambda<Unit>
        implements Function0<Unit> {
            ChapterSeparatorAppender() {
                super(0);
            }

            public final void appendSeparator() {
                boolean hasContent = condition.length() > 0;
                if (hasContent) {
                    CharSequence dot = CommonExtensionsKt.colorSpan("  \u2022  ", ColorUtils.setAlphaComponent(isDarkTheme() ? -1 : -16777216, 97));
                    condition.append(dot);
                }
            }

            @Override
            public Unit invoke() {
                this.appendSeparator();
                return Unit.INSTANCE;
            }
        }


                ChapterSeparatorAppender separatorAppender = new ChapterSeparatorAppender();
        switch (mangaItem.getManga().getStatus()) {
            case ONGOING: {
                String ongoing = this.context.getString(R.string.status_ongoing);
                Intrinsics.checkExpressionValueIsNotNull(ongoing, "context.getString(R.string.status_ongoing)");
                condition.append(CommonExtensionsKt.colorSpan(ongoing, CommonExtensionsKt.getColor(this.context, R.color.status_ongoing)));
                break;
            }
            case ANONS: {
                String anons = this.context.getString(R.string.status_anons);
                Intrinsics.checkExpressionValueIsNotNull(anons, "context.getString(R.string.status_anons)");
                condition.append(CommonExtensionsKt.colorSpan(anons, CommonExtensionsKt.getColor(this.context, R.color.status_anons)));
                break;
            }
        }
        if (mangaItem.getManga().getStatus() != ReleaseStatus.ONGOING) {
            if (mangaItem.getManga().getAiredDate() != null) {
                separatorAppender.appendSeparator();
                org.joda.time.DateTime airedOn = mangaItem.getManga().getAiredDate();
                condition.append(String.valueOf(airedOn.getYear()));
            } else if (mangaItem.getManga().getReleasedDate() != null) {
                separatorAppender.appendSeparator();
                org.joda.time.DateTime releasedOn = mangaItem.getManga().getReleasedDate();
                condition.append(String.valueOf(releasedOn.getYear()));
            }
        }
        MangaKind type = mangaItem.getManga().getType();
        String mangaTypeLabel = this.mangaTypeLabel(type);
        if (mangaTypeLabel != null) {
            separatorAppender.appendSeparator();
            condition.append(mangaTypeLabel);
        }
        // ANONS shows a bare chapter number only when it is non-zero. ONGOING shows the pluralised
        // chapter string only when the count is non-zero. Any other status always shows it,
        // including a count of 0.
        if (mangaItem.getManga().getStatus() == ReleaseStatus.ANONS) {
            if (mangaItem.getManga().getChapters() != 0) {
                separatorAppender.appendSeparator();
                CharSequence airedEpisode = String.valueOf(mangaItem.getManga().getChapters());
                condition.append(airedEpisode);
            }
        } else if (mangaItem.getManga().getStatus() == ReleaseStatus.ONGOING) {
            if (mangaItem.getManga().getChapters() != 0) {
                separatorAppender.appendSeparator();
                // The chapter count serves both as the quantity that selects the plural form and
                // as the format argument inserted into it.
                CharSequence data = this.context.getResources().getQuantityString(R.plurals.chapters, mangaItem.getManga().getChapters(), new Object[]{mangaItem.getManga().getChapters()});
                condition.append(data);
            }
        } else {
            separatorAppender.appendSeparator();
            CharSequence data = this.context.getResources().getQuantityString(R.plurals.chapters, mangaItem.getManga().getChapters(), new Object[]{mangaItem.getManga().getChapters()});
            condition.append(data);
        }
        // As for anime, a null rate id is stored as -1.
        Long id = mangaItem.getRateId();
        return new RelatedListItem(mangaItem.getManga().getId(), id != null ? id.longValue() : -1, mangaItem.getManga().getLinkedType(), title, condition, mangaItem.getManga().getImage(), subtitle, mangaItem.getRateStatus(), highlighted);
    }
    /**
     * Maps six kinds to short labels; any other kind returns null, which callers treat as no kind
     * segment. A null kind would throw in the switch.
     */
    private final String animeTypeLabel(AnimeKind kind) {
        String string;
        switch (kind) {
            case TV: {
                string = this.context.getString(R.string.type_tv_short_translatable);
                break;
            }
            case OVA: {
                string = this.context.getString(R.string.type_ova);
                break;
            }
            case ONA: {
                string = this.context.getString(R.string.type_ona);
                break;
            }
            case MUSIC: {
                string = this.context.getString(R.string.type_music_translatable);
                break;
            }
            case MOVIE: {
                string = this.context.getString(R.string.type_movie_translatable);
                break;
            }
            case SPECIAL: {
                string = this.context.getString(R.string.type_special_translatable);
                break;
            }
            default: {
                return null;
            }
        }
        return string;
    }

    /**
     * PARENT_STORY and FULL_STORY share one label, and NONE yields an empty subtitle. Any constant
     * not listed here throws NoWhenBranchMatchedException instead of returning a value.
     */
    private final String chronologyLabel(RelationType relationType) {
        String string;
        switch (relationType) {
            case PREQUEL: {
                string = this.context.getString(R.string.chronology_prequel);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.chronology_prequel)");
                break;
            }
            case SEQUEL: {
                string = this.context.getString(R.string.chronology_sequel);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.chronology_sequel)");
                break;
            }
            case SUMMARY: {
                string = this.context.getString(R.string.chronology_summary);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.chronology_summary)");
                break;
            }
            case PARENT_STORY:
            case FULL_STORY: {
                string = this.context.getString(R.string.chronology_parent_story);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026.chronology_parent_story)");
                break;
            }
            case ALTERNATIVE_VERSION: {
                string = this.context.getString(R.string.chronology_alternative_version);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026logy_alternative_version)");
                break;
            }
            case ALTERNATIVE_SETTING: {
                string = this.context.getString(R.string.chronology_alternative_setting);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026logy_alternative_setting)");
                break;
            }
            case SIDE_STORY: {
                string = this.context.getString(R.string.chronology_side_story);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.chronology_side_story)");
                break;
            }
            case OTHER: {
                string = this.context.getString(R.string.chronology_other);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.chronology_other)");
                break;
            }
            case NONE: {
                string = "";
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return string;
    }

    /**
     * Covers six manga kinds; any other kind returns null and the caller omits the segment.
     */
    private final String mangaTypeLabel(MangaKind kind) {
        String string;
        switch (kind) {
            case ONE_SHOT: {
                string = this.context.getString(R.string.type_one_shot_translatable);
                break;
            }
            case MANGA: {
                string = this.context.getString(R.string.type_manga_translatable);
                break;
            }
            case NOVEL: {
                string = this.context.getString(R.string.type_novel_translatable);
                break;
            }
            case DOUJIN: {
                string = this.context.getString(R.string.type_doujin_translatable);
                break;
            }
            case MANHWA: {
                string = this.context.getString(R.string.type_manhwa_translatable);
                break;
            }
            case MANHUA: {
                string = this.context.getString(R.string.type_manhua_translatable);
                break;
            }
            default: {
                return null;
            }
        }
        return string;
    }

    /**
     * Shows "-" for null or 0 and the decimal value otherwise, e.g. 12 gives "12" and 0 gives "-".
     */
    private final String formatCount(Integer n) {
        return n != null && n != 0 ? String.valueOf(n.intValue()) : "-";
    }

    /**
     * The first call triggers the theme lookup; every later call reads the cached result.
     */
    private final boolean isDarkTheme() {
        return this.darkThemeLazy.getValue();
    }

    /**
     * Bundles the linked entity with the entry's rate id and rate status into a wrapper before
     * building the row. A linked object that is null or of any other type fails both instanceof
     * checks and yields null.
     */
    private RelatedListItem mapItem(Related related, boolean highlighted) {
        return related.getLinked() instanceof Anime
                ? this.mapAnimeItem(new AnimeWrapper((Anime)related.getLinked(), related.getRateId(), related.getRateStatus()), related.getRelation(), highlighted)
                : (related.getLinked() instanceof Manga ? this.mapMangaItem(new MangaWrapper((Manga)related.getLinked(), related.getRateId(), related.getRateStatus()), related.getRelation(), highlighted) : null);
    }
}
