/*
 * Drives one anime screen. onFirstViewAttach loads the details once and stores them in details and
 * the starting rate in rate; showDetails then fills the head, info, description, content and
 * action items. The dialogs report back through onStatusSelected and onRateChanged, which build a
 * SaveData from the current rate and pass it to save. save writes it, reads the anime status back,
 * and replaces rate and the action item. getTitle, onLinksClicked and onStatisticClicked read
 * details, so they need a successful load first.
 */
package com.daldator.shikimori.presentation.presenter.anime;

import android.text.TextUtils;

import com.daldator.shikimori.R;
import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.domain.anime.AnimeUseCase;
import com.daldator.shikimori.domain.save.SaveUseCase;
import com.daldator.shikimori.domain.userrates.UserRatesUseCase;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.common.model.ReleaseStatus;
import com.daldator.shikimori.entity.details.model.AnimeDetails;
import com.daldator.shikimori.entity.details.presentation.PersonAction;
import com.daldator.shikimori.entity.details.presentation.PersonContent;
import com.daldator.shikimori.entity.details.presentation.PersonDescription;
import com.daldator.shikimori.entity.details.presentation.PersonDetails;
import com.daldator.shikimori.entity.details.presentation.PersonHead;
import com.daldator.shikimori.entity.details.presentation.PersonInfo;
import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.entity.rates.domain.RateStatus;
import com.daldator.shikimori.entity.rates.domain.UserRate;
import com.daldator.shikimori.entity.save.SaveData;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeView;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.common.DateFormatter;
import com.daldator.shikimori.utils.common.ResourceManager;

import retrofit2.HttpException;

/**
 * One anime's screen: its details, and the user's rate of it, which the status and rate dialogs
 * change and save.
 */
public class AnimePresenter extends BasePresenter<AnimeView> {
    private final long animeId;
    private final AnimeUseCase animeUseCase;
    private final UserRatesUseCase userRatesUseCase;
    private final SaveUseCase saveUseCase;
    private final DataCache dataCache;
    private final ResourceManager resources;
    private final DateFormatter dateFormatter;

    /**
     * Set only by a successful load; null before it.
     */
    private AnimeDetails details;
    /**
     * The current rate. Null means there is none, so choosing a status creates one. It is replaced
     * after every successful save.
     */
    private UserRate rate;

    public AnimePresenter(long animeId, AnimeUseCase animeUseCase, UserRatesUseCase userRatesUseCase, SaveUseCase saveUseCase,
                          DataCache dataCache, ResourceManager resources, DateFormatter dateFormatter) {
        this.animeId = animeId;
        this.animeUseCase = animeUseCase;
        this.userRatesUseCase = userRatesUseCase;
        this.saveUseCase = saveUseCase;
        this.dataCache = dataCache;
        this.resources = resources;
        this.dateFormatter = dateFormatter;
    }

    @Override
    protected void onFirstViewAttach() {
        // The base class calls createPageLoader, which this presenter does not override, so no
        // paging starts and only loadAnime runs.
        super.onFirstViewAttach();
        loadAnime();
    }

    /**
     * Loads the details; a title the server does not know shows the empty view, any other failure
     * the network view.
     */
    public void loadAnime() {
        final AnimeView view = getViewState();
        // Earlier error views are cleared first, so a retry from the network view starts from a
        // blank loading screen.
        view.hideNetworkView();
        view.hideEmptyView();
        view.showContent(false);
        view.showLoading();
        unsubscribeOnDestroy(animeUseCase.getAnime(animeId).subscribe(loaded -> {
            view.hideLoading();
            details = loaded;
            // rate must be set before showDetails, which reads it for the action item; details
            // must be set before getTitle runs inside it.
            rate = loaded.getUserRate();
            showDetails(loaded);
            view.showContent(true);
        }, error -> {
            view.hideLoading();
            // An HTTP 404 means the server has no such title, so the empty view shows. Any other
            // error or status shows the network view.
            if (error instanceof HttpException && ((HttpException) error).code() == 404) view.showEmptyView();
            else view.showNetworkView();
        }));
    }

    private void showDetails(AnimeDetails anime) {
        AnimeView view = getViewState();
        String russian = CommonExtensionsKt.nullIfEmpty(anime.getNameRu());
        String title = getTitle();
        view.setTitle(title);
        // The second name is the one not used as the title. With Russian naming and a non-empty
        // nameRu, the title is nameRu and the other name is name. When the title equals name, the
        // other name is the Russian one, which is null if it is empty.
        view.setHeadItem(new PersonHead(title, title.equals(anime.getName()) ? russian : anime.getName(), anime.getImage(), anime.getScore()));
        // The genres line is null when there are none, like the null lines that episodes and aired
        // can return.
        view.setInfoItem(new PersonInfo(resources.getString(R.string.anime_kind, resources.getString(anime.getType().nameId)),
                resources.getString(R.string.anime_status, resources.getString(anime.getStatus().nameId)),
                episodes(anime), aired(anime),
                anime.getGenres() == null || anime.getGenres().isEmpty() ? null
                        : resources.getString(R.string.anime_genres, TextUtils.join(", ", anime.getGenres()))));
        view.setDescriptionItem(new PersonDescription(anime.getDescription()));
        view.setContentItem(new PersonContent(anime.getCharacters()), new PersonDetails(anime.getPersons()));
        view.setActionItem(new PersonAction(localized(rate), rate));
    }

    private String getTitle() {
        String russian = CommonExtensionsKt.nullIfEmpty(details.getNameRu());
        return dataCache.isRussianNaming() && russian != null ? russian : details.getName();
    }

    /**
     * Aired of all for an ongoing title, the total otherwise; none when the total is not known.
     */
    private String episodes(AnimeDetails anime) {
        // For an ongoing show with 5 aired and a total of 0, the string receives "5/-"; with a
        // total of 12 it receives "5/12". A show that is not ongoing and has a total of 0 gets no
        // line.
        if (anime.getStatus() == ReleaseStatus.ONGOING) {
            return resources.getString(R.string.anime_episodes, anime.getEpisodesAired() + "/"
                    + (anime.getEpisodes() == 0 ? "-" : String.valueOf(anime.getEpisodes())));
        }
        return anime.getEpisodes() == 0 ? null : resources.getString(R.string.anime_episodes, String.valueOf(anime.getEpisodes()));
    }

    private String aired(AnimeDetails anime) {
        // No start date gives no line. A start date without an end date uses the "from" form.
        if (anime.getAiredDate() == null) return null;
        if (anime.getReleasedDate() == null) {
            return resources.getString(R.string.anime_aired_from, dateFormatter.formatDate(anime.getAiredDate()));
        }
        return resources.getString(R.string.anime_aired, dateFormatter.formatDate(anime.getAiredDate()),
                dateFormatter.formatDate(anime.getReleasedDate()));
    }

    private LocalizedName localized(UserRate userRate) {
        if (userRate == null) return null;
        // id is the enum constant's name, for example "WATCHING"; name is the displayed string.
        return new LocalizedName(userRate.getStatus().name(), resources.getString(userRate.getStatus().nameId));
    }

    public void onStatusClicked() {
        // The last flag tells the dialog whether a rate exists, judged by rate being non-null.
        getViewState().showStatusDialog(animeId, getTitle(), localized(rate), rate != null);
    }

    /**
     * A status chosen in the status dialog; null removes the title from the user's list.
     */
    public void onStatusSelected(RateStatus status) {
        // With no rate, rateId is null, so SaveData creates a rate. Score and episodes are null,
        // so they stay as they are.
        save(new SaveData(rate == null ? null : rate.getId(), animeId, ItemType.ANIME, status, null, null));
    }

    public void onRateClicked() {
        getViewState().showRateDialog(getTitle(), rate);
    }

    /**
     * The score and watched episodes set in the rate dialog; the status stays.
     */
    public void onRateChanged(int score, int episodes) {
        // This dereferences rate, so it holds only once a rate exists. The current status is sent
        // along unchanged.
        save(new SaveData(rate.getId(), animeId, ItemType.ANIME, rate.getStatus(), score, episodes));
    }

    public void onLinksClicked() {
        // Reads details, so it needs a successful load first.
        getViewState().showLinks(details.getLinks());
    }

    public void onStatisticClicked() {
        getViewState().showStatistic(getTitle(), details.getScoresStats(), details.getStatusesStats());
    }

    /**
     * Saves the change, then reads the rate back and shows it.
     */
    private void save(SaveData data) {
        final AnimeView view = getViewState();
        view.showLightLoading();
        // andThen subscribes to the status read only after the save completes, so the rate read
        // back reflects the change.
        unsubscribeOnDestroy(saveUseCase.save(data).andThen(userRatesUseCase.getAnimeStatus(animeId)).subscribe(status -> {
            view.hideLightLoading();
            rate = status.getUserRate();
            view.setActionItem(new PersonAction(localized(rate), rate));
        }, error -> {
            view.hideLightLoading();
            // A failure of either the save or the read-back hides the whole content behind the
            // network view, not just the action item.
            view.showContent(false);
            view.showNetworkView();
        }));
    }
}
